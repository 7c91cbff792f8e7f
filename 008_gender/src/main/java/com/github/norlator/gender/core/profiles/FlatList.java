/*
 * Persists a BaseListMgr's profiles as one text line per player, in the form
 * name,uuid,AGE,GENDER,MODEL. register stores the manager that both reading and saving go through,
 * then loads the file at once. Each line read is passed to getOrCreate with saving off, and each
 * save truncates the file and writes every profile in the manager's list.
 */
package com.github.norlator.gender.core.profiles;

import com.github.norlator.gender.core.Gender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

public final class FlatList {
    private BaseListMgr mgr;
    private File suchFile;
    private boolean isReading;

    public FlatList( File veryDir, String suchName ) {
        suchFile = new File( veryDir, suchName );
        // A missing file is created empty, so the first read finds no lines; a failure to create
        // it is only logged.
        if( !suchFile.exists() ) {
            try {
                Gender.logWarn( "Did not locate an existing file "+ suchFile.getAbsolutePath() +"." );
                suchFile.createNewFile();
            } catch( IOException e ) {
                Gender.logWarn( "Failed to create or locate file "+ suchFile.getAbsolutePath() +" with error: "+ e.getMessage() );
            }
        }
    }

    public void register( BaseListMgr mgr ) {
        this.mgr = mgr;
        this.readList();
    }

    public void readList() {
        Gender.logDebug( "Reading file "+ suchFile.getName() );
        // While set, saveList writes nothing, so loading cannot overwrite the file it is
        // reading. It is cleared however the read ends.
        isReading = true;
        try( BufferedReader reader = new BufferedReader( new FileReader( suchFile ) ) ) {
            Iterator<String> ite = reader.lines().iterator();
            while( ite.hasNext() ) {
                String line = ite.next();
                if( line != null && line.length() > 0 ) this.doReadLine( line );
            }
        } catch( Exception e ) {
            // A read error is logged, and the lines already loaded stay in the manager.
            Gender.logErr( "Failed to load "+ suchFile.getName() +"with error: "+ e.getMessage() +" Recreating..." );
            e.printStackTrace();
        } finally {
            isReading = false;
        }
    }

    public void saveList() {
        Gender.logDebug( "Saving file "+ suchFile.getName() );
        if( !isReading ) {
            try {
                // FileWriter without append truncates the file, so each save rewrites the whole
                // list.
                PrintWriter writer = new PrintWriter( new FileWriter( suchFile ), false );
                this.doWriteLines( writer );
                writer.close();
            } catch( Exception e ) {
                Gender.logErr( "Failed to save "+ suchFile.getName() +" with error: "+ e.getMessage() );
                e.printStackTrace();
            }
        }
    }

    private void doReadLine( String line ) {
        try {
            // A line with fewer than five fields, or with an enum name that valueOf does not know,
            // throws here and is logged and skipped. For example, ",,ADULT,MALE,NONE" splits into
            // five fields but has an empty name and UUID, so it is dropped without a log.
            String[] t = line.trim().split(",");
            String name = t[0] == null ? "" : t[0];
            String uuid = t[1] == null ? "" : t[1];
            String age = t[2];
            String gender = t[3];
            String model = t[4];
            if( (name != null && name.length() > 0) || (uuid != null && uuid.length() > 0) ) mgr.getOrCreate( name+"", uuid+"", EnumAge.valueOf( age ), EnumGender.valueOf( gender ), EnumModel.valueOf( model ), false );
        } catch( Exception e ) {
            Gender.logErr( "Failed to read line within "+ suchFile.getName() +": "+ line );
        }
    }

    private void doWriteLines( PrintWriter writer ) {
        for( PlayerProfile p : mgr.getList() ) {
            String name = p.name();
            String uuid = p.uuid();
            // toString gives the enum names that valueOf parses on reading, so the format reads
            // back as written.
            String line = name +","+ uuid +","+ p.getAge().toString() +","+ p.getGender().toString() +","+ p.getModel().toString();
            writer.println( line );
        }
    }
}
