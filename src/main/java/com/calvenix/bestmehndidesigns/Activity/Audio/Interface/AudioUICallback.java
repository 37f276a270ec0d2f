/*
 * Callbacks for pushing duration, progress, buffered percentage, seek completion, pause, start and
 * stop events to a listener.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Interface;

public interface AudioUICallback {
  void onProgressMax(int duration);

  void onProgressUpdate(int seekPosition);

  void onSecondProgress(int bufferedPercentage);

  void onSeekCompltion();

  void onPlaybackPaused(boolean playWhenReady);

  void onPlaybackStarted(int currentSongPosition);

  void onStopPlayer();
}
