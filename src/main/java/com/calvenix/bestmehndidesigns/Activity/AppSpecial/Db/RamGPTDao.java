/*
 * Room data-access interface for the RamGPT table, covering counts, lookups by PID or keyword,
 * bulk insert and deletes. The int returned by each DELETE query is the number of rows removed.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RamGPTDao {
    @Query("SELECT * FROM RamGPT WHERE PID = :id")
    RamGPTItemEntry getItemBypid(int id);

    @Query("SELECT COUNT(*) FROM RamGPT")
    int getAllCount();

        @Query("DELETE FROM RamGPT")
    int deleteallData();

    @Query("DELETE FROM RamGPT WHERE PID = :id")
    int deletByPid(int id);

    @Query("SELECT * FROM RamGPT")
    List<RamGPTItemEntry> getAll();

    /**
     * Returns the Keyword of the row with the highest PID, or null when the table is empty.
     */
    @Query("SELECT Keyword FROM RamGPT WHERE PID = (SELECT MAX(PID) FROM RamGPT)")
    String getItemFromLastIndex();
    /**
     * The keyword is wrapped in % on both sides, so it matches anywhere inside Keyword.
     */
    @Query("SELECT * FROM RamGPT WHERE Keyword LIKE '%' || :keyword || '%'")
    List<RamGPTItemEntry> getDataByKeyword(String keyword);


    /**
     * Counts rows in the CartItemAdd table with this PID, where 0 means none.
     */
    @Query("SELECT  COUNT(*) FROM CartItemAdd where PID = (:id)")
    int checkIsAlready(int id);

    @Insert
    void insertAll(List<RamGPTItemEntry> listCardItemAddEntry);

    @Delete
    void delete(RamGPTItemEntry listCardItemAddEntry);


}
