/*
 * Lets a caller ask a player for its list of RecentAudio items and the current song position.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Interface;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;

import java.util.List;

public interface AudioPlayerServiceListener {

    List<RecentAudio> getSongList();

    int getCurrentSongPosition();
}
