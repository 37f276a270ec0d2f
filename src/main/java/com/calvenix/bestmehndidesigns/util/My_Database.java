/*
 * Keeps three local SQLite tables of the same shape (id, title, videoid): a favourites table and
 * two further lists, remaining and complete. Each table has its own add, list, count, delete-one,
 * delete-all and membership-check methods. Items come in through a bhajanvideo's getId,
 * getLyricsTitle and getVideoId and are stored as one row keyed by that id. They are read back
 * with SELECT * into new item objects. Every method opens the database itself, so callers need no
 * particular call order, and a version change drops and rebuilds all three tables.
 */
package com.calvenix.bestmehndidesigns.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;

import java.util.ArrayList;

/**
 * Extending SQLiteOpenHelper means the framework invokes onCreate on first open and onUpgrade on a
 * version change; none of the public methods here call them.
 */
public class My_Database extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, and that drops all three tables,
     * so every stored entry is lost.
     */
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "bhajan";

    // Table Names bhajan table
    private static final String TABLE_FAV = "TABLE_FAV";
    private static final String TableRemain = "TABLE_REM";
    private static final String TableComplete = "TABLE_COMP";

    // bhajan Table - column names
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String VIDEOID = "videoid";

    private static final String LOG = "DatabaseHelper";

    public My_Database(Context context) {
        // The name and version decide which database file is opened and whether onCreate or
        // onUpgrade runs; null selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    private static final String CREATE_TABLE_FAV = "CREATE TABLE IF NOT EXISTS " + TABLE_FAV + "(" + ID + " INTEGER PRIMARY KEY, " + TITLE + " TEXT, " + VIDEOID + " TEXT )";

    /**
     * AUTOINCREMENT only assigns an id when a row arrives without one; the add methods below write
     * the item's id explicitly.
     */
    private static final String CREATE_TABLE_REM = "CREATE TABLE IF NOT EXISTS " + TableRemain + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TITLE + " TEXT, " + VIDEOID + " TEXT )";

    private static final String CREATE_TABLE_COMP = "CREATE TABLE IF NOT EXISTS " + TableComplete + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TITLE + " TEXT, " + VIDEOID + " TEXT )";

    // create tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three tables share the column order id, title, videoid, and the read methods fetch
        // columns by index 0, 1 and 2, so this order must not change.
        db.execSQL(CREATE_TABLE_FAV);
        db.execSQL(CREATE_TABLE_REM);
        db.execSQL(CREATE_TABLE_COMP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops rather than migrates: an upgrade, for example from version 1 to 2, discards every
        // favourite, remaining and complete row, and onCreate then rebuilds empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        db.execSQL("DROP TABLE IF EXISTS " + TableRemain);
        db.execSQL("DROP TABLE IF EXISTS " + TableComplete);

        onCreate(db);
    }

    /*
     * Adding a favourite
     */
    public void add_LyricsToFav(Home_Data.bhajanvideo images, String DATEANDTIME) {
        // Exceptions are swallowed, so a failed open or insert leaves the table as it was and the
        // caller gets no signal.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ID, images.getId());
            values.put(TITLE, images.getLyricsTitle());
            values.put(VIDEOID, images.getVideoId());
            // Because id is the primary key, adding an item whose id is already stored makes
            // insert return -1 instead of duplicating or replacing the row; no exception reaches
            // the caller.
            db.insert(TABLE_FAV, null, values);
            db.close();
        } catch (Exception e) {

        }
    }

    public ArrayList<VideoDataItem.VideoBhajan> get_all_FavouriteLyrics() {
        ArrayList<VideoDataItem.VideoBhajan> listFav = new ArrayList<>();
        // Ascending by id, so favourites with ids 3, 10 and 7 come back as 3, 7, 10; the other two
        // lists sort descending.
        String selectQuery = "SELECT * FROM " + TABLE_FAV + " ORDER BY " + ID + " ASC ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned, never null.
        if (c.moveToFirst()) {
            do {
                try {
                    VideoDataItem.VideoBhajan info = new VideoDataItem.VideoBhajan();

                    // getString on the INTEGER id column yields its text form, so a stored 42
                    // becomes "42".
                    info.setId(c.getString(0));
                    info.setLyricsTitle(c.getString(1));
                    info.setVideoId(c.getString(2));
                    listFav.add(info);
                } catch (Exception e) {
                    // A row that fails here is logged and skipped, so the list can be shorter than
                    // getLyricsCount_in_Fav reports.
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        return listFav;
    }

    /*
     * geting all favourites count
     */
    public int getLyricsCount_in_Fav() {
        SQLiteDatabase db = this.getReadableDatabase();
        String cntQuery = "SELECT * FROM " + TABLE_FAV;
        Cursor cursor = db.rawQuery(cntQuery, null);
        // The count is the size of a cursor over every row, so it equals the number of stored
        // favourites and is 0 for an empty table.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /*
     * Deleting a single favourite
     */
    public void deletFavLyrics(String tagid) {
        // The id is bound as a parameter; an id with no matching row deletes nothing and raises no
        // error.
        String deletQuery = "DELETE FROM " + TABLE_FAV + " WHERE " + ID + "= ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery, new Object[]{tagid});
        db.close();
    }

    /*
     * delete all fav
     */
    public void deletFavitemTab() {
        // With no WHERE clause this clears every favourite but keeps the table itself.
        String deletQuery = "DELETE FROM " + TABLE_FAV;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery);
        db.close();
    }

    /***********************************************************************Check DB***********************************************************************/
    // geting check
    public int ceckFav(String categoryId) {

        // Returns how many favourite rows have that id. Since id is the primary key the result is
        // only 0 or 1, and it stays 0 if opening or querying throws.
        int count1 = 0;
        try {
            String cntQuery = "SELECT * FROM " + TABLE_FAV + " WHERE " + ID + "= ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(cntQuery, new String[]{categoryId});
            count1 = cursor.getCount();
            cursor.close();
        } catch (Exception e) {

        }
        return count1;
    }

     /**************************************************** New Table*******************************************************/

    public void add_LyricsToRem(Home_Data.bhajanvideo images, String DATEANDTIME) {
        // Works like add_LyricsToFav but writes into TABLE_REM, with the same swallowed exceptions
        // and the same refusal of an id that is already stored.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ID, images.getId());
            values.put(TITLE, images.getLyricsTitle());
            values.put(VIDEOID, images.getVideoId());
            db.insert(TableRemain, null, values);
            db.close();
        } catch (Exception e) {
        }
    }

    /*
     * update a remaining entry
     */
    public void update_LyricsToRem(Home_Data.bhajanvideo images, String designId) {
        try {
            // updating row
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TITLE, images.getLyricsTitle());
            values.put(VIDEOID, images.getVideoId());
            // Only title and videoid change. The row is found by designId, which need not equal
            // the item's own id, and when no row matches nothing is updated.
            db.update(TableRemain, values, ID + " = ?", new String[]{designId});
            db.close();
        } catch (Exception e) {

        }
    }

    public ArrayList<VideoDataItem.VideoBhajan> get_all_FavouriteRem() {
        ArrayList<VideoDataItem.VideoBhajan> listFav = new ArrayList<>();
        // Highest id first, so ids 3, 10 and 7 are returned as 10, 7, 3.
        String selectQuery = "SELECT * FROM " + TableRemain + " ORDER BY " + ID + " DESC ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                try {
                    VideoDataItem.VideoBhajan info = new VideoDataItem.VideoBhajan();
                    info.setId(c.getString(0));
                    info.setLyricsTitle(c.getString(1));
                    info.setVideoId(c.getString(2));
                    listFav.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        return listFav;
    }

    /*
     * geting all remaining entries count
     */
    public int getLyricsCount_in_Rem() {
        SQLiteDatabase db = this.getReadableDatabase();
        String cntQuery = "SELECT * FROM " + TableRemain;
        Cursor cursor = db.rawQuery(cntQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /*
     * Deleting a single remaining entry
     */
    public void deletFavRem(String tagid) {
        // Removes only the TABLE_REM row with this id; favourites and completed entries with the
        // same id are untouched.
        String deletQuery = "DELETE FROM " + TableRemain + " WHERE " + ID + "= ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery, new Object[]{tagid});
        db.close();
    }

    /*
     * delete all remaining entries
     */
    public void deletFavitemTabRem() {
        String deletQuery = "DELETE FROM " + TableRemain;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery);
        db.close();
    }

    /***********************************************************************Check DB***********************************************************************/
    // geting check
    public int ceckRem(String tagid) {

        int count1 = 0;
        try {
            String cntQuery = "SELECT * FROM " + TableRemain + " WHERE " + ID + "= ?";
            SQLiteDatabase db = this.getReadableDatabase();
            // Same 0-or-1 membership check as ceckFav, run against TABLE_REM.
            Cursor cursor = db.rawQuery(cntQuery, new String[]{tagid});
            count1 = cursor.getCount();
            cursor.close();
        } catch (Exception e) {

        }
        return count1;
    }


    /////************************************* Complete****************************************************////////////////////

    public void add_LyricsToComp(Home_Data.bhajanvideo images, String DATEANDTIME) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ID, images.getId());
            values.put(TITLE, images.getLyricsTitle());
            values.put(VIDEOID, images.getVideoId());
            db.insert(TableComplete, null, values);
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other two list methods, this builds Home_Data.bhajanvideo objects (the type the
     * add methods accept) rather than VideoDataItem.VideoBhajan, also highest id first.
     */
    public ArrayList<Home_Data.bhajanvideo> get_all_FavouriteLyricsComp() {
        ArrayList<Home_Data.bhajanvideo> listFav = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TableComplete + " ORDER BY " + ID + " DESC ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                try {
                    Home_Data.bhajanvideo info = new Home_Data.bhajanvideo();
                    info.setId(c.getString(0));
                    info.setLyricsTitle(c.getString(1));
                    info.setVideoId(c.getString(2));
                    listFav.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        return listFav;
    }

    public int getLyricsCount_in_Comp() {
        SQLiteDatabase db = this.getReadableDatabase();
        String cntQuery = "SELECT * FROM " + TableComplete;
        Cursor cursor = db.rawQuery(cntQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /*
     * Deleting a completed entry
     */
    public void deletFavLyricsComp(String tagid) {
        String deletQuery = "DELETE FROM " + TableComplete + " WHERE " + ID + "= ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery, new Object[]{tagid});
        db.close();
    }

    /*
     * delete all completed entries
     */
    public void deletFavitemTabComp() {
        // Clears every completed entry while leaving the favourite and remaining tables as they
        // are.
        String deletQuery = "DELETE FROM " + TableComplete;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deletQuery);
        db.close();
    }
    /***********************************************************************Check DB***********************************************************************/
    // geting check

    public int ceckFavComp(String tagid) {
        int count1 = 0;
        try {
            // Returns 0 or 1 for a completed id, and 0 when the query fails, so callers can treat
            // any positive value as "already completed".
            String cntQuery = "SELECT * FROM " + TableComplete + " WHERE " + ID + "= ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(cntQuery, new String[]{tagid});
            count1 = cursor.getCount();
            cursor.close();
        } catch (Exception e) {

        }
        return count1;
    }
}
