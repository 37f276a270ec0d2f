/*
 * Room queries for tali jaap rows: list or count by status, check, update, insert and delete.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RamTaliJaapDao {
    @Query("SELECT * FROM RamTaliItemEntry WHERE status = :status ORDER BY pid DESC")
    List<RamTaliItemEntry> getAll(String status);

    @Query("SELECT COUNT(*) FROM RamTaliItemEntry WHERE status = :status")
    int getAllCount(String status);

    /**
     * Returns 0 or 1, as pid is the primary key.
     */
    @Query("SELECT COUNT(*) FROM RamTaliItemEntry WHERE pid = :id")
    int checkIsAlready(int id);

    /**
     * Returns the number of rows changed, which is 0 for an unknown id.
     */
    @Query("UPDATE RamTaliItemEntry SET count = :count, remain = :remain, date = :date WHERE pid = :id")
    int updateQuantity(int count, int remain, String date, int id);

    @Insert
    long insertAll(RamTaliItemEntry item);

    @Query("DELETE FROM RamTaliItemEntry WHERE pid = :pid")
    int deletByPid(int pid);

    @Query("DELETE FROM RamTaliItemEntry")
    int deleteallData();
}
