/*
 * Keeps one text file in a given directory and leaves the line format to subclasses: the
 * constructor makes sure the file exists, readList passes each non-empty line to doReadEachLine in
 * file order, and saveList rewrites the whole file through doWriteLines.
 */
package com.github.norlator.gender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 *Handles basic at-will locating, creation, loding, and saving of a flat-file list.
 */
public abstract class FlatList
{
	private File file;

	public FlatList(File dir, String name)
	{
		this.file = new File(dir, name);
		
		// A failed create is only logged, and the object is still built.
		if (!file.exists())
			try {file.createNewFile();}
			catch (IOException e) {Gender.logErr("Failed to create or locate file " + name + " with error: " + e.getMessage());}
	}

	public void readList()
	{
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line = "";
			while ((line = reader.readLine()) != null) {if (!line.isEmpty()) doReadEachLine(line);}
		}
		catch(Exception e)
		{
			Gender.logErr("Failed to load flat-list" + file.getName() + "with error: " + e.getMessage() + " Recreating...");
			e.printStackTrace();
		}
	}

	public void saveList()
	{
		try
		{
			// FileWriter opens the file truncated, so doWriteLines must write every entry;
			// anything it leaves out is lost from the file.
			PrintWriter writer = new PrintWriter(new FileWriter(file), false);
			doWriteLines(writer);
			writer.close();
		}
		catch (Exception e)
		{
			Gender.logErr("Failed to save flat-list" + file.getName() + "with error");
			e.printStackTrace();
		}
	}

	protected abstract void doReadEachLine(String line);
	protected abstract void doWriteLines(PrintWriter writer);
}
