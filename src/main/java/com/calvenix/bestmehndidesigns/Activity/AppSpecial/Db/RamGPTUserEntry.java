package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A question the user asked that the stored answers did not cover; sent to the server later.
@Entity(tableName = "RamGPTUser")
public class RamGPTUserEntry {
    @PrimaryKey(autoGenerate = true)
    public int pid;
    public String question;

    /**
     * pid stays 0 here, so Room assigns the next id when the entry is inserted.
     */
    public RamGPTUserEntry(String question) {
        this.question = question;
    }
}
