/*
 * Keeps a line-based text file in a given directory: construction creates the file if absent,
 * readList hands each non-empty line to the subclass, and saveList rewrites the file from the
 * subclass's output. Failures are logged rather than thrown.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.Gender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public abstract class FlatList {
    private File suchFile;

    public FlatList(File veryDir, String suchName) {
        suchFile = new File(veryDir, suchName);
        // If creation fails it is only logged, and a later read fails and is logged as well.
        if (!suchFile.exists()) {
            try {
                suchFile.createNewFile();
            } catch (IOException e) {
                Gender.logErr("Failed to create or locate file " + suchName + " with error: " + e.getMessage());
            }
        }
    }

    public void readList() {
        try (BufferedReader bufferedreader = new BufferedReader(new FileReader(suchFile))) {
            String s = "";
            while ((s = bufferedreader.readLine()) != null) {
                // Blank lines are skipped; others are passed untrimmed.
                if (!s.isEmpty()) {
                    doReadEachLine(s);
                }
            }
        } catch (Exception e) {
            // A line that throws stops the load, while lines before it have already been applied.
            Gender.logErr("Failed to load flat-list" + suchFile.getName() + "with error: " + e.getMessage() + " Recreating...");
            e.printStackTrace();
        }
    }

    public void saveList() {
        try {
            // Without append the FileWriter empties the file before doWriteLines runs.
            PrintWriter printwriter = new PrintWriter(new FileWriter(suchFile), false);
            doWriteLines(printwriter);
            printwriter.close();
        } catch (Exception e) {
            Gender.logErr("Failed to save flat-list" + suchFile.getName() + "with error");
            e.printStackTrace();
        }
    }

    protected abstract void doReadEachLine(String line);
    protected abstract void doWriteLines(PrintWriter pw);

}
