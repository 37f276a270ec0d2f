/*
 * Room row for one tali jaap. It holds the target count, the progress reached and the sound and
 * voice flags it was started with, plus a date text and a status text that the DAO filters on.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One tali jaap: its target count, how many are done (remain), its settings, date and status ("pending" or "complete").
@Entity
public class RamTaliItemEntry {
    @PrimaryKey(autoGenerate = true)
    public int pid;
    /**
     * remain is filled with the number already done, not the number left.
     */
    public int count, remain;
    public boolean mode, manjeera, dhol, mix, gender;
    public String mantra, date, status;

    public RamTaliItemEntry(int count, int remain, boolean mode, String mantra, boolean manjeera, boolean dhol, boolean mix, boolean gender, String date, String status) {
        this.count = count;
        this.remain = remain;
        this.mode = mode;
        this.mantra = mantra;
        this.manjeera = manjeera;
        this.dhol = dhol;
        this.mix = mix;
        this.gender = gender;
        this.date = date;
        this.status = status;
    }

    public int getPid() {
        return pid;
    }

    public int getCount() {
        return count;
    }

    public int getRemain() {
        return remain;
    }

    public boolean isMode() {
        return mode;
    }

    public String getMantra() {
        return mantra;
    }

    public boolean isManjeera() {
        return manjeera;
    }

    public boolean isDhol() {
        return dhol;
    }

    public boolean isMix() {
        return mix;
    }

    public boolean isGender() {
        return gender;
    }

    public String getDate() {
        return date;
    }
}
