/*
 * Room DAO for the RamGPTUser table: read every stored question, insert one and get its row id, or
 * delete all and get the count removed.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RamGPTUserDao {
    @Query("SELECT * FROM RamGPTUser")
    List<RamGPTUserEntry> getAll();

    @Insert
    long insertAll(RamGPTUserEntry question);

    @Query("DELETE FROM RamGPTUser")
    int deleteAll();
}
