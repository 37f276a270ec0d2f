package com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One stored RamGPT answer: the server's Q&A list, kept in Room and searched by keyword.
@Entity(tableName = "RamGPT")
public class RamGPTItemEntry {
    @PrimaryKey
    public int PID;
    public String Keyword;
    public String hindiAnswer;
    public String englishAnswer;

    public String getHindiAnswer() {
        return hindiAnswer;
    }

    public String getEnglishAnswer() {
        return englishAnswer;
    }
}
