package com.github.norlator.Gender.profiles;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.sides.ListManagerBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import org.apache.logging.log4j.Level;

// Encapsulates the notion of a list-file which stores and loads data for child-ManagerList.
public class FlatList
{
	
	private ListManagerBase manager;
	private File suchFile;
	private boolean isReading;
	
	// Constructing, binding a file to this FlatList.
	public FlatList(File veryDir, String suchName)
	{
		suchFile = new File(veryDir, suchName);
		// A failure to create the file is only logged, and a later read then fails and is logged
		// too.
		if(!suchFile.exists())
		{
			try
			{
				// Telling log about it.
				Gender.log(Level.WARN, "Did not locate an existing file " + suchFile.getAbsolutePath() + ".");
				
				// Creating an empty file.
				suchFile.createNewFile();
			}
			catch(IOException e)
			{
				// Telling log about it.
				Gender.log(Level.WARN, "Failed to create or locate file " + suchFile.getAbsolutePath()+" with error: "+e.getMessage());
			}
		}
	}
	
	// Registering a manager with this FlatList.
	public void register(ListManagerBase manager)
	{
		// Registering it and reading the list right away.
		this.manager = manager;
		// Registering loads the file into the manager immediately.
		readList();
	}
	
	// Reading from list.
	public void readList()
	{
		// File creation, if needed, happens in the constructor.
		// Reading lines, goes over encountered data and adds it to the user list. Saves wait
		// until the read has ended, however it ends.
		isReading = true;
		try(BufferedReader reader = new BufferedReader(new FileReader(suchFile)))
		{
			Iterator<String> iterator = reader.lines().iterator();
			while(iterator.hasNext())
			{
				// Getting the next element in the list.
				String line = iterator.next();
				// Blank lines are skipped.
				if(line != null && line.length() > 0)
				{
					Gender.log(Level.DEBUG, suchFile.getName() + "Reading line: " + line);
					doReadLine(line);	
				}
			}
		}
		catch(Exception e)
		{
			// Telling log about it.
			Gender.log(Level.ERROR, "Failed to load flat-list" + suchFile.getName() + "with error: " + e.getMessage() + " Recreating...");
			e.printStackTrace();
		}
		finally
		{
			isReading = false;
		}
	}
	
	// Writing to list.
	public void saveList()
	{
		if(!isReading)
		{
			// The file is truncated and completely rewritten from the manager's list on every
			// save.
			try(PrintWriter writer = new PrintWriter(new FileWriter(suchFile), false))
			{
				doWriteLines(writer);
			}
			catch(Exception e)
			{
				Gender.log(Level.ERROR, "Failed to save flat-list" + suchFile.getName() + "with error");
				e.printStackTrace();
			}
		}
	}
	
	// Reading data from line, storing in manager's list.
	private void doReadLine(String line)
	{
		// Telling log about it.
		Gender.log(Level.DEBUG, "Reading settings from file.    File: " + suchFile.getName() + "    Line: " + line);
		
		// Reading outer pieces.
		String[] parts = line.trim().split(",");
		
		// Reading inner pieces.
		String username = parts[0] == null ? "" : parts[0];
		String uuid = parts[1] == null ? "" : parts[1];
		// The line format is username,uuid,age,gender,model, for example "name,id,0,1,2". Values
		// are parsed as bytes, and a missing field or a non-number throws, which stops the reading
		// of the rest of the file.
		short age = Byte.parseByte(parts[2]);
		short gender = Byte.parseByte(parts[3]);
		short model = Byte.parseByte(parts[4]);
		
		// Validating data.
		if((username != null && username.length() > 0) || (uuid != null && uuid.length() > 0))
		{
			PlayerPreferences profile = manager.getPlayerElseCreate(""+username, ""+uuid);
			// An unknown stored number falls back to UNSET, as in the packet reader, so no setting
			// is ever null when the list is saved or sent.
			EnumSettingAge ageSetting = EnumSettingAge.getFromValue(age);
			EnumSettingGender genderSetting = EnumSettingGender.getFromValue(gender);
			EnumSettingModel modelSetting = EnumSettingModel.getFromValue(model);
			profile.setAge(ageSetting != null ? ageSetting : EnumSettingAge.UNSET);
			profile.setGender(genderSetting != null ? genderSetting : EnumSettingGender.UNSET);
			profile.setModel(modelSetting != null ? modelSetting : EnumSettingModel.UNSET);
		}
		else
		{
			// Technically not an error, just mismatched data.
			Gender.log(Level.ERROR, "Failed to read line in flat-list" + suchFile.getName() + ": " + line);
		}
	}
	
	// Writing all data from manager's list to lines.
	private void doWriteLines(PrintWriter writer)
	{
		for(PlayerPreferences p : manager.getList())
		{
			// Joining Preferences together into string.
			String username = p.username();
			String uuid = p.uuid();
			// The column order must match doReadLine. A comma inside a username or uuid would
			// shift every later field.
			String line = username + "," + uuid + "," + p.getAge().settingValue + "," + p.getGender().settingValue + "," + p.getModel().settingValue;
			
			// Telling log about it.
			Gender.log(Level.DEBUG, "Writing settings to file.    File: " + suchFile.getName() + "    Line: " + line);
			writer.println(line);
		}
	}
	
}
