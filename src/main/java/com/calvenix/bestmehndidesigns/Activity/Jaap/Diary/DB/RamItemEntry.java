package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One written "Ram" of the Ram diary, kept as a PNG picture.
@Entity
public class RamItemEntry {
    @PrimaryKey
    public int pid;
    /**
     * PNG bytes of the 200×200 pad bitmap.
     */
    public byte[] image;

    public RamItemEntry(int pid, byte[] image) {
        this.pid = pid;
        this.image = image;
    }

    public int getPid() {
        return pid;
    }

    public byte[] getImage() {
        return image;
    }
}
