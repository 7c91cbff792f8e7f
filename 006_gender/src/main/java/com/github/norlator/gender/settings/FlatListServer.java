package com.github.norlator.gender.settings;

import com.github.norlator.gender.FlatList;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles file access for a list of client's preferred settings when playing on a server.
 */
public class FlatListServer extends FlatList
{
	/**
	 * Constructor for the file to read.
	 */
	public FlatListServer(File veryDir, String suchName) {
		super(veryDir, suchName);
	}
	
	/**
	 * Method to take a values as a String to be put into a playerSettings.
	 * This method will take, for example, "name:1:0:1" (name:female:child:model) and store it as a PSObj.
	 * 
	 * @param s String to be read as a PSObj
	 */
	@Override
	public void doReadEachLine(String s) {
		// The layout matches the client file: name, female, child, model. Short lines or
		// non-numeric fields throw.
		String[] t = s.trim().split(":");
		// Child (field 2) comes before female to match getOrCreate. Each call also saves the
		// client file, so the client list must already be initialized.
		PlayerSettingsLogic.server().getOrCreate(t[0],Byte.parseByte(t[2]),Byte.parseByte(t[1]),Byte.parseByte(t[3]));
	}
	
	/**
	 * Method to convert a list to a string be saved.
	 * This method will write each entry as "name:female:child:model", for example "name:1:0:1"
	 * 
	 * @param printwriter the PrintWriter to use for writing
	 */
	@Override
	public void doWriteLines(PrintWriter printwriter) {
		ArrayList<PSObj> list = PlayerSettingsLogic.server().list();
		for (Iterator<PSObj> iterator = list.iterator(); iterator.hasNext(); ) {
			PSObj p = iterator.next();
			if(p != null) {
				String s = p.username()+":"+p.isFemale()+":"+p.isChild()+":"+p.getModel();
				// For example, "name:-1:0:2" records an undecided gender, adult, and model 2.
				printwriter.println(s);
			}
		}
	}

}
