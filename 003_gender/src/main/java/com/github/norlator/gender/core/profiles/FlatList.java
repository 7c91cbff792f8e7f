package com.github.norlator.gender.core.profiles;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * The FlatList class handles fileIO of a BaseListMgr. It runs three main methods:
 * 
 * - register    called when a BaseListMgr has been initialized; reads the file
 * - readList    called on-demand
 * - saveList    called on-demand
 * 
 */
public final class FlatList {
    private boolean isReading;
    private BaseListMgr mgr;
    private File suchFile;

    /**
     * A missing file is created empty. If creation fails, the error is only logged, and later
     * reads and saves fail and log on their own.
     */
    public FlatList(File veryDir, String suchName) {
        suchFile = new File(veryDir, suchName);
        if(!suchFile.exists()) {
            try {
                Gender.log().logWarn("Did not locate an existing file " +suchFile.getAbsolutePath()+ ".");
                suchFile.createNewFile();
            } catch (IOException e) {
                Gender.log().logWarn("Failed to create or locate file " + suchFile.getAbsolutePath() +" with error: "+e.getMessage()+"");
            }
        } else {
            Gender.log().logDebug("Located existing " + suchFile.getName() + " at: " + suchFile.getAbsolutePath());
        }
    }

    /**
     * Each line is name,uuid,age,gender,model. A line with fewer than five fields, or an enum text
     * that valueOf does not know, throws. The error is caught, and only that line is logged and
     * skipped.
     */
    private void doReadLine(String line) {
        try {
            String[] parts = line.trim().split(",");
            String name = parts[0] == null ? "" : parts[0];
            String uuid = parts[1] == null ? "" : parts[1];
            String age = parts[2];
            String gender = parts[3];
            String model = parts[4];
            if((name != null && name.length() > 0) || (uuid != null && uuid.length() > 0)) {
                // save is false so that loading does not rewrite the file once per line.
                mgr.getOrCreate("" + name + "", "" + uuid + "", EnumAge.valueOf(age), EnumGender.valueOf(gender), EnumModel.valueOf(model), false);
            }
        } catch(Exception e) {
            Gender.log().logErr("Failed to read line within "+suchFile.getName()+": "+line);
        }
    }

    /**
     * Write each entry in the BaseListMgr to the file
     * @param writer
     */
    private void doWriteLines(PrintWriter writer) {
        List<PlayerProfile> list = mgr.getList();
        for(PlayerProfile p : list) {
            String name = p.name();
            String uuid = p.uuid();
            // Fields are joined with commas and no escaping, so a value that contains a comma
            // shifts the fields when the line is read back. The enum texts must round-trip through
            // valueOf.
            String line = name+","+uuid+","+p.getAge().toString()+","+p.getGender().toString()+","+p.getModel().toString();
            writer.println(line);
        }
    }

    /**
     * Read the file to the BaseListMgr for profiles. One line per profile stored.
     * Error tolerant: if it finds bad data in a line, it skips the line.
     */
    public void readList() {
        Gender.log().logDebug("Reading file " + suchFile.getName());
        // While this flag is set, saveList does nothing, so profiles created during the read
        // cannot write a half-loaded list. It is cleared however the read ends.
        isReading = true;
        try (BufferedReader reader = new BufferedReader(new FileReader(suchFile))) {
            Iterator<String> ite = reader.lines().iterator();
            while(ite.hasNext()) {
                String line = ite.next();
                if(line != null && line.length() > 0) {
                    doReadLine(line);
                }
            }
        } catch (Exception e) {
            Gender.log().logErr("Failed to load " + suchFile.getName()+ "with error: " + e.getMessage() + " Recreating...");
            e.printStackTrace();
        } finally {
            isReading = false;
        }
    }

    /**
     * This is called from the BaseListMgr constructor. The manager's list field is already set by
     * then, because field initializers run before the constructor body.
     */
    public void register(BaseListMgr mgr) {
        this.mgr = mgr;
        readList();
    }

/**
 * Save all entries in the BaseListMgr to the file.
 * Only saves if a read is not already taking place. It transforms each PlayerProfile into a line:
 * 
 * exampleUser,00000000-0000-0000-0000-000000000000,child,androgynous,androgynous
 */
    public void saveList() {
        Gender.log().logDebug("Saving file " + suchFile.getName());
        /** skip script if a read operation is already taking place */
        if(!isReading) {
            try {
                // FileWriter without append truncates the file, so every save rewrites the whole
                // list. close() flushes the lines.
                PrintWriter writer = new PrintWriter(new FileWriter(suchFile), false);
                doWriteLines(writer);
                writer.close();
            } catch (Exception e) {
                Gender.log().logErr("Failed to save " + suchFile.getName() +" with error: "+e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
