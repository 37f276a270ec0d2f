package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import androidx.room.RoomDatabase;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTDao;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserDao;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliJaapDao;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RamDiaryDao ramDiaryDao();
    public abstract RamTaliJaapDao ramTaliJaapDao();
    public abstract RamGPTDao ramGPTDao();
    public abstract RamGPTUserDao ramGPTUserDao();
    public abstract CartItemDao cartItemDao();
}
