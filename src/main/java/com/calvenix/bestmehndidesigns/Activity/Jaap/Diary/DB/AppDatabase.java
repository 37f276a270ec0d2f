/*
 * Declares the single Room database for the app, covering five entity tables from the diary, tali
 * jaap, RamGPT and shop packages, and one abstract DAO accessor per table for callers to run
 * queries through.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTDao;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserDao;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliJaapDao;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;

/**
 * Version 1 with exportSchema false means no schema file is written. Any change to these entity
 * classes needs a higher version number, plus a migration or fallback where the database is built,
 * or Room refuses to open it.
 */
@Database(entities = {RamItemEntry.class, RamTaliItemEntry.class, RamGPTItemEntry.class, RamGPTUserEntry.class, CartItemEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies the bodies of these accessors. The diary accessor is served by
    // RamDiaryDao_Impl, which works on the RamItemEntry table.
    public abstract RamDiaryDao ramDiaryDao();
    public abstract RamTaliJaapDao ramTaliJaapDao();
    public abstract RamGPTDao ramGPTDao();
    public abstract RamGPTUserDao ramGPTUserDao();
    public abstract CartItemDao cartItemDao();
}
