package com.github.norlator.gender.settings;

import com.github.norlator.gender.FlatList;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles file access for a list of client's preferred settings.
 */
public class FlatListClient extends FlatList
{
	/**
	 * Constructor for the file to read.
	 */
	public FlatListClient(File veryDir, String suchName) {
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
		// Fields are name, female, child, model. A line with fewer than four fields, or a
		// non-numeric field, throws. A name containing ':' shifts every field.
		String[] t = s.trim().split(":");
		// Field 2 is passed before field 1 because getOrCreate takes child before female.
		PlayerSettingsLogic.client().getOrCreate(t[0],Byte.parseByte(t[2]),Byte.parseByte(t[1]),Byte.parseByte(t[3]));
	}
	
	/**
	 * Method to convert a list to a string be saved.
	 * This method will write each entry as "name:female:child:model", for example "name:1:0:1"
	 * 
	 * @param printwriter the PrintWriter to use for writing
	 */
	@Override
	public void doWriteLines(PrintWriter printwriter) {
		ArrayList<PSObj> list = PlayerSettingsLogic.client().list();
		for (Iterator<PSObj> iterator = list.iterator(); iterator.hasNext(); ) {
			PSObj p = iterator.next();
			// Null entries are skipped. Undecided values are written as -1, which Byte.parseByte
			// reads back unchanged.
			if(p != null) {
				String s = p.username()+":"+p.isFemale()+":"+p.isChild()+":"+p.getModel();
				printwriter.println(s);
			}
		}
	}

}
