/*
 * Installs a second prebuilt SQLite file, "Attitudestatus.db", from the assets in the same way as
 * DataLoader, and has no query methods. createDatabase checks whether the file opens at the path
 * fixed in the constructor; if not, it creates the database through getReadableDatabase and
 * overwrites it with the asset. onUpgrade deletes the file and copies the asset again when the
 * version rises.
 */
package com.jallera.dpandstatuslib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StatusLoader extends SQLiteOpenHelper {
    /**
     * Static and set by each constructor call, so checkDatabase and copyDatabase need an instance
     * to exist first.
     */
    private static String databasePath;
    public static String databaseName;

    public final Context context;

    static {
        databasePath = null;
        databaseName = null;
        databasePath = null;
        databaseName = null;
        databasePath = null;
        databaseName = null;
        databasePath = null;
        databaseName = "Attitudestatus.db";
    }

    public StatusLoader(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        // Keeps only the folder plus "/", so databasePath + databaseName rebuilds the file path.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    // Replaces the database file with the bundled copy on version upgrade
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i < i2) {
            File file = this.context.getDatabasePath(databaseName);
            if (file.exists()) {
                file.delete();
            }
            try {
                copyDatabase();
            } catch (Exception e) {
            }
        }
    }

    public boolean checkDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // Flag 0 opens read-write without creating the file; a missing file makes this throw,
            // and the method then returns false.
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath + databaseName, null, 0);
        } catch (Exception e) {
        }
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        return sqLiteDatabase != null;
    }

    // Copies the prebuilt database from the assets into the app's database folder
    public void copyDatabase() {
        String outFileName = databasePath + databaseName;
        try {
            InputStream myInput = this.context.getAssets().open(databaseName);
            OutputStream myOutput = new FileOutputStream(outFileName);
            // Copied in 1048-byte chunks until read returns 0 or -1; an IOException is printed and
            // not passed on.
            byte[] buffer = new byte[1048];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createDatabase() {
        if (!checkDatabase()) {
            // Creates the file and its folder first, so the copy can write over it.
            getReadableDatabase();
            try {
                copyDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
