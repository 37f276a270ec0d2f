/*
 * Room data access for the CartItemAdd table. It covers reading rows and counts, checking for a
 * pid, changing a quantity, inserting, and deleting by pid or in full.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CartItemDao {
    @Query("SELECT * FROM CartItemAdd")
    List<CartItemEntity> getAll();

    @Query("SELECT COUNT(*) FROM CartItemAdd")
    int getAllCount();

    /**
     * Returns 0 or 1, because pid is the table's primary key.
     */
    @Query("SELECT COUNT(*) FROM CartItemAdd WHERE pid = :pid")
    int checkIsAlready(String pid);

    /**
     * Returns the number of rows changed, which is 0 when the pid is absent.
     */
    @Query("UPDATE CartItemAdd SET quantity = :quantity WHERE pid = :pid")
    int updateQuantity(String pid, String quantity);

    /**
     * A plain insert aborts on a duplicate pid, so check with checkIsAlready first or use
     * updateQuantity instead.
     */
    @Insert
    long insertAll(CartItemEntity item);

    @Query("DELETE FROM CartItemAdd WHERE pid = :pid")
    int deletByPid(String pid);

    @Query("DELETE FROM CartItemAdd")
    int deleteallData();
}
