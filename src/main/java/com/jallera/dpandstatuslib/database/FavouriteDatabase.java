/*
 * Stores user data in a separate file, "status.db", with three tables created in onCreate:
 * favourite (path per status id), status (title per status id) and datediff (last-updated text per
 * uid). The methods are thin wrappers. Inserts and updates go through ContentValues, while deletes
 * and counts filter with "statusid=?". getFavourites, getStatuses and getDateDiff return open
 * cursors that the caller must read and close. Each call gets the helper's database afresh and
 * leaves it open.
 */
package com.jallera.dpandstatuslib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavouriteDatabase extends SQLiteOpenHelper {

    public FavouriteDatabase(Context context) {
        super(context, "status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // _id is assigned by SQLite, and statusid has no unique constraint, so inserting the same
        // id twice yields two rows.
        sqLiteDatabase.execSQL("CREATE TABLE favourite(_id INTEGER PRIMARY KEY, path TEXT, statusid TEXT, is_fav TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE status(_id INTEGER PRIMARY KEY, title TEXT, statusid TEXT, is_fav TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE datediff(_id INTEGER PRIMARY KEY, uid TEXT, last_updated TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Rows of favourite and datediff are discarded on any version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favourite");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS datediff");
        onCreate(sqLiteDatabase);
    }

    /**
     * i is matched as text, so 5 updates rows whose uid is '5'. Returns the number of changed
     * rows, which is 0 when no such row exists yet and insertDateDiff is needed.
     */
    public int updateDateDiff(int i, String str) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_updated", str);
        return writableDatabase.update("datediff", contentValues, "uid = ?", new String[]{String.valueOf(i)});
    }

    // Returns how many rows of the status table carry the given status id
    public int countStatus(String statusId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "statusid=?";
        Cursor cr=db.query("status",new String[]{"statusid","is_fav"},query,new String[]{String.valueOf(statusId)},null,null,null);
        // The loop only logs each matching row; the count comes from the cursor.
        if (cr.moveToFirst()){
            do{
                String string=cr.getString(cr.getColumnIndex("is_fav"));
                String string2 = cr.getString(cr.getColumnIndex("statusid"));
                Log.e(com.nostra13.universalimageloader.core.ImageLoader.TAG,"checkforFavourite: data" +string);
                Log.e(com.nostra13.universalimageloader.core.ImageLoader.TAG,"checkforFavourite: data1"+string2);
            }while(cr.moveToNext());
        }
        cr.close();
        return cr.getCount();
    }

    /**
     * Returns an open cursor over every favourite row; the caller closes it.
     */
    public Cursor getFavourites() {
        return getReadableDatabase().rawQuery("SELECT * FROM favourite", (String[]) null);
    }

    /**
     * The cursor holds last_updated and uid for rows whose uid equals i as text; it is empty when
     * none match.
     */
    public Cursor getDateDiff(int i) {
        SQLiteDatabase db=this.getWritableDatabase();
        String query="uid=?";
        Cursor cr=db.query("datediff", new String[]{"last_updated","uid"},query ,new String[]{String.valueOf(i)},null,null,null);
        return cr;
    }

    public boolean insertDateDiff(String date, String uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_updated", date);
        values.put("uid", uid);
        // The result of insert is not checked, so true is returned in every case.
        db.insert("datediff", null, values);
        return true;
    }

    public boolean insertFavourite(String str, String str2, String str3) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Parameter order is path, status id, then the is_fav text.
        contentValues.put("path", str);
        contentValues.put("statusid", str2);
        contentValues.put("is_fav", str3);
        writableDatabase.insert("favourite", null, contentValues);
        return true;
    }

    // Returns how many favourites carry the given status id
    public int countFavourite(String str) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // String.valueOf on a null id yields the text "null", which is then matched literally.
        Cursor query = writableDatabase.query("favourite", new String[]{"statusid", "is_fav"}, "statusid=?", new String[]{String.valueOf(str)}, null, null, null);
        if (query.moveToFirst()) {
            do {
                String string = query.getString(query.getColumnIndex("is_fav"));
                String string2 = query.getString(query.getColumnIndex("statusid"));
                Log.e(com.nostra13.universalimageloader.core.ImageLoader.TAG, "checkforFavourite: data" + string);
                Log.e(com.nostra13.universalimageloader.core.ImageLoader.TAG, "checkforFavourite: data1" + string2);
            } while (query.moveToNext());
        }
        query.close();
        return query.getCount();
    }

    public Cursor getStatuses() {
        return getReadableDatabase().rawQuery("SELECT * FROM status", (String[]) null);
    }

    /**
     * Unlike insertFavourite, the order here is title, is_fav, then status id.
     */
    public boolean insertStatus(String str, String str2, String str3) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", str);
        contentValues.put("is_fav", str2);
        contentValues.put("statusid", str3);
        writableDatabase.insert("status", null, contentValues);
        return true;
    }

    public boolean deleteFavourite(String statusId) {
        // Removes every row with that id and returns true when at least one was deleted.
        return getWritableDatabase().delete("favourite", "statusid=?", new String[]{String.valueOf(statusId)}) > 0;
    }

    public boolean deleteStatus(String statusId) {
        return getWritableDatabase().delete("status", "statusid=?", new String[]{String.valueOf(statusId)}) > 0;
    }
}
