/*
 * Checks that each utility.setContentView call adds one to the stub server's count keyed mode:id:
 * two lyrics views of item 7 bring lyrics:7 to 2, and one wallpaper view makes wallpaper:7 exactly
 * 1.
 */
package com.calvenix.bestmehndidesigns.util;

import static org.junit.Assert.assertEquals;

import com.calvenix.bestmehndidesigns.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class utilityTest {
    @Test
    public void setContentViewCountsEachViewOfAnItemInItsMode() {
        Backend.start();
        JsonObject counts = Seed.data("common").getAsJsonObject("counts");
        utility.setContentView("7", "lyrics");
        utility.setContentView("7", "lyrics");
        utility.setContentView("7", "wallpaper");
        // Waits for the count of 2 and not just for the key, since the first call alone already
        // creates it.
        Backend.idleUntil(() -> counts.has("lyrics:7") && counts.get("lyrics:7").getAsInt() == 2 && counts.has("wallpaper:7"));
        assertEquals(1, counts.get("wallpaper:7").getAsInt());
    }
}
