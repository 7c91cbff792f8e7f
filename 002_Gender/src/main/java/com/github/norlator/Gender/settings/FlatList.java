/*
 * Persists each player's age, gender and model as one comma-separated line per player, loading the
 * lines into a ListManagerBase and writing the manager's whole list back. register must come
 * first, because readList and saveList both go through the manager it stores, and register loads
 * the file right away. The isReading flag is shared by readList and saveList and blocks saves
 * while a load is running.
 */
package com.github.norlator.Gender.settings;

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

public class FlatList
{
    /**
     * Source of profiles for both loading and saving, and null until register is called.
     */
    private ListManagerBase manager;
    private File suchFile;
    private boolean isReading;

    /**
     * Creates an empty file when none exists, so the first read has something to open. A failure
     * to create it is only logged, and the object is still built.
     */
    public FlatList (File veryDir, String suchName)
    {
        this.suchFile = new File (veryDir, suchName);
        if (!this.suchFile.exists())
        {
            try
            {
                Gender.log(Level.WARN, "Did not locate an existing file " + this.suchFile.getAbsolutePath() + ".");
                this.suchFile.createNewFile();
            }
            catch (IOException e)
            {
                Gender.log(Level.WARN, "Failed to create or locate file " + this.suchFile.getAbsolutePath() + " with error: " + e.getMessage());
            }
        }
    }

    public void register (ListManagerBase manager)
    {
        this.manager = manager;
        readList();
    }

    public void readList()
    {
        // While this is set, saveList does nothing. getPlayerElseCreate saves on every new
        // profile, and writing mid-read would truncate the file being read. It is cleared however
        // the read ends.
        this.isReading = true;
        // Any exception from a line, such as a short or non-numeric line, ends the loop. Lines
        // after it are not loaded, while those before it stay applied.
        try (BufferedReader reader = new BufferedReader (new FileReader (this.suchFile)))
        {
            Iterator<String> iterator = reader.lines().iterator();
            while (iterator.hasNext())
            {
                String line = iterator.next();
                // Blank lines are skipped here because doReadLine would throw on a line with no
                // commas.
                if (line != null && line.length() > 0)
                {
                    Gender.log(Level.DEBUG, this.suchFile.getName() + "Reading line: " + line);
                    doReadLine (line);
                }
            }
        }
        catch (Exception e)
        {
            Gender.log(Level.ERROR, "Failed to load flat-list" + this.suchFile.getName() + "with error: " + e.getMessage() + " Recreating...");
            e.printStackTrace();
        }
        finally
        {
            this.isReading = false;
        }
    }

    public void saveList()
    {
        if (!isReading)
        {
            // The writer opens the file without append, so every save truncates the file and
            // rewrites it from the manager's full list.
            try (PrintWriter writer = new PrintWriter (new FileWriter (this.suchFile), false))
            {
                doWriteLines (writer);
            }
            catch (Exception e)
            {
                Gender.log(Level.ERROR, "Failed to save flat-list" + this.suchFile.getName() + "with error");
                e.printStackTrace();
            }
        }
    }

    private void doReadLine (String line)
    {
        Gender.log(Level.DEBUG, "Reading settings from file.    File: " +
            this.suchFile.getName() + "    Line: " + line);
        // Expected format is username,uuid,age,gender,model, and fewer than five fields throws.
        // Settings parse as bytes, so each must be within -128..127. Values no constant matches
        // become UNSET, as in the packet reader.
        String[] t = line.trim().split (",");
        String username = t[0] == null ? "" : t[0];
        String uuid = t[1] == null ? "" : t[1];
        short age = Byte.parseByte (t[2]);
        short gender = Byte.parseByte (t[3]);
        short model = Byte.parseByte (t[4]);
        // A line whose name and id are both empty, such as ",,0,0,0", is logged and skipped. As an
        // example, "name,id,1,0,5" gives CHILD and MALE, and model 5 matches no constant, so it
        // becomes UNSET.
        if ((username != null && username.length() > 0) || (uuid != null && uuid.length() > 0))
        {
            PlayerPreferences profile = manager.getPlayerElseCreate ("" + username, "" + uuid);
            EnumSettingAge ageSetting = EnumSettingAge.getFromValue (age);
            EnumSettingGender genderSetting = EnumSettingGender.getFromValue (gender);
            EnumSettingModel modelSetting = EnumSettingModel.getFromValue (model);
            profile.setAge (ageSetting != null ? ageSetting : EnumSettingAge.UNSET);
            profile.setGender (genderSetting != null ? genderSetting : EnumSettingGender.UNSET);
            profile.setModel (modelSetting != null ? modelSetting : EnumSettingModel.UNSET);
        }
        else
        {
            Gender.log(Level.ERROR, "Failed to read line in flat-list" + this.suchFile.getName() + ": " + line);
        }
    }

    private void doWriteLines (PrintWriter writer)
    {
        // Writes one line per entry of the manager's list, in that list's iteration order. An
        // empty list leaves an empty file.
        for (PlayerPreferences p: manager.getList())
        {
            String username = p.username();
            String uuid = p.uuid();
            // Mirrors the field order in doReadLine. For example, an ADULT, FEMALE, CYNTHIA
            // profile writes "name,id,0,1,1". A null setting would throw, which saveList catches
            // and logs.
            String line = username + "," + uuid +
                 "," + p.getAge().settingValue +
                 "," + p.getGender().settingValue +
                 "," + p.getModel().settingValue;
            Gender.log(Level.DEBUG, "Writing settings to file.    File: " +
                this.suchFile.getName() + "    Line: " + line);
            writer.println (line);
        }
    }


}
