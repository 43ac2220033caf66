/*
 * Provides status texts and category names from a prebuilt SQLite file that ships in the app's
 * assets. createDatabase is the entry point: it tries to open the file, and only if that fails
 * does it create the database and then overwrite it with the asset. Each read method opens a
 * readable database, turns the cursor rows into list entries, and closes both cursor and database
 * before it returns. databasePath is static and is set only in the constructor, so checkDatabase
 * and copyDatabase depend on an instance having been built first.
 */
package com.jallera.dpandstatuslib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jallera.dpandstatuslib.model.StatusItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataLoader extends SQLiteOpenHelper {

    /**
     * Holds the database folder with a trailing slash, shared by all instances, and is null until
     * the first constructor runs.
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
        // The asset and the file on the device share this name, which is how copyDatabase finds
        // the asset to copy.
        databaseName = "wpdb.sqlite";
    }

    public DataLoader(Context context) {
        super(context, databaseName, null, 1);

        this.context = context;
        // getParent drops the file name and the added "/" lets databasePath + databaseName rebuild
        // the full file path.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    // Reads the statuses of one category from the given table
    public ArrayList<StatusItem> getShayriTexts(String table_name, String str) {
        ArrayList<StatusItem> contentList = new ArrayList<>();
        Log.e("ContentValues", "getShayriTextList: SELECT * FROM " + table_name + " WHERE cat_id=" + str);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Both arguments are pasted into the SQL text unquoted, so str is read as an SQL literal;
        // for example, "3" gives WHERE cat_id=3. No rows gives an empty list.
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM " + table_name + " WHERE cat_id=" + str, null);
        if (rawQuery == null || !rawQuery.moveToFirst()) {
            rawQuery.close();
            readableDatabase.close();
        } else {
            do {
                StatusItem contentItem=new StatusItem();
                // status_id is read as text and parsed with Integer.valueOf, so a non-numeric
                // value throws NumberFormatException.
                contentItem.setStatusId(Integer.valueOf(rawQuery.getString(rawQuery.getColumnIndex("status_id"))));
                contentItem.setDescription(rawQuery.getString(rawQuery.getColumnIndex("status")));
                contentList.add(contentItem);
            } while (rawQuery.moveToNext());
            rawQuery.close();
            readableDatabase.close();
        }
        return contentList;
    }

    /**
     * Flag 0 opens read-write without creating the file, so a missing or unreadable file throws;
     * the exception is swallowed and the result is false. An opened handle is closed at once.
     */
    public boolean checkDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath + databaseName, null, 0);
        } catch (Exception e) {
        }
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        return sqLiteDatabase != null;
    }

    // Reads all category names of a table; only the "0" mode runs a query
    public ArrayList<String> getCategoryNames(String str, String str2) {
        ArrayList<String> catNameList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = null;
        // Any mode other than "0" leaves the cursor null and returns an empty list.
        if (str.equals("0")) {
            rawQuery = readableDatabase.rawQuery("SELECT * FROM " + str2, null);
        } 
        if (rawQuery == null || !rawQuery.moveToFirst()) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            readableDatabase.close();
        } else {
            do {
                catNameList.add(rawQuery.getString(rawQuery.getColumnIndex("cat_name")));
            } while (rawQuery.moveToNext());
            rawQuery.close();
            readableDatabase.close();
        }
        return catNameList;
    }

    // Copies the prebuilt database from the assets into the app's database folder
    public void copyDatabase() {
        String outFileName = databasePath + databaseName;
        try {
            InputStream myInput = context.getAssets().open(databaseName);
            OutputStream myOutput = new FileOutputStream(outFileName);
            // The asset is copied in 1048-byte chunks; a read result of 0 or -1 ends the copy.
            byte[] buffer = new byte[1048];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    // The streams are flushed and closed only at the normal end. An IOException is
                    // printed and swallowed, so callers are not told that the copy failed.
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
            // Creates the database file, and so its folder, before the asset's bytes are written
            // over it.
            getReadableDatabase();
            try {
                copyDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    // Replaces the database file with the bundled copy on version upgrade
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // A downgrade or an equal version does nothing. Exceptions from the copy are ignored.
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
}
