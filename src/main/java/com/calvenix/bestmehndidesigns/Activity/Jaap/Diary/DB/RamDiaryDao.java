package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import java.util.List;

public interface RamDiaryDao {
    List<RamItemEntry> getAll();
    RamItemEntry getItemBypid(int id);
    int deletByPid(int id);
    int checkIsAlready(int id);
    int deleteallData();
    int getAllCount();
    long insertAll(RamItemEntry users);
    void delete(RamItemEntry user);

}
