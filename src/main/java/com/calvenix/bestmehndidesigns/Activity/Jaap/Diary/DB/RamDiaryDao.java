/*
 * Room DAO for the RamItemEntry table, keyed by pid. It offers full reads, lookup and counting by
 * pid, bulk or single deletions, and a one-row insert.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RamDiaryDao {
    @Query("SELECT * FROM RamItemEntry")
    List<RamItemEntry> getAll();
    @Query("SELECT * FROM RamItemEntry WHERE pid=:id")
    RamItemEntry getItemBypid(int id);
    @Query("DELETE FROM RamItemEntry WHERE pid=:id")
    int deletByPid(int id);
    /**
     * Returns 0 when the pid is absent and 1 when it is stored.
     */
    @Query("SELECT COUNT() FROM RamItemEntry WHERE pid=:id")
    int checkIsAlready(int id);
    @Query("DELETE FROM RamItemEntry")
    int deleteallData();
    @Query("SELECT COUNT() FROM RamItemEntry")
    int getAllCount();
    /**
     * Returns the new rowid. A pid that already exists makes the insert fail with an exception.
     */
    @Insert
    long insertAll(RamItemEntry users);
    @Delete
    void delete(RamItemEntry user);

}
