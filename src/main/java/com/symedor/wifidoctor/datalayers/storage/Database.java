/*
 * Opens SQLite databases from the app's database directory and copies database assets there. The
 * static context starts as the application context. Constructing a Database replaces it, which
 * affects every later static openDb call.
 */
package com.symedor.wifidoctor.datalayers.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.symedor.wifidoctor.application.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Database {

    public static final String PATH = "/data/user/0/com.symedor.wifidoctor/databases/";
    public static final String DB_NIC = "oui.db";
    public static final String DB_PROBES = "probes.db";
    public static final String DB_SERVICES = "services_db.db";
    private static final String TAG = "Database";
    /**
     * Resolved when the class loads, so BaseApplication must already be initialized the first time
     * Database is touched.
     */
    private static Context ctxt = BaseApplication.getInstance().getApplicationContext();

    public Database(Context _ctxt) {
        ctxt = _ctxt;
    }

    public static SQLiteDatabase openDb(String dbName) {
        return openDb(dbName, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Returns null when the file is missing or is a directory, or when opening throws
     * SQLiteException, so callers must check for null. The one-argument overload passes only
     * NO_LOCALIZED_COLLATORS.
     */
    public static SQLiteDatabase openDb(String dbName, int openMode) {
        SQLiteDatabase db = null;
        try {
            File f = ctxt.getDatabasePath(dbName);
            if (f.exists() && !f.isDirectory()) {
                db = SQLiteDatabase.openDatabase(f.getPath(), null, openMode);
            }
        } catch (SQLiteException ignored) {

        }
        return db;
    }

    /**
     * The name must contain a dot: otherwise indexOf returns -1 and substring throws. For example,
     * asset oui.db is written to a file named oui. An existing target file is truncated and
     * overwritten.
     */
    public void copyDbToDevice(String name) throws NullPointerException, IOException {
        InputStream myInput = ctxt.getAssets().open(name);
        // Target path: the asset name without its extension
        String outFileName = ctxt.getDatabasePath(name.substring(0, name.indexOf("."))).getPath();

        OutputStream myOutput;

        //check if dir exists or not
        File dir = new File(outFileName).getParentFile();
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the databases folder's parent must
            // already exist.
            dir.mkdir();
        }

        myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. A 2500-byte asset is copied as
        // 1024, 1024 and then 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
}
