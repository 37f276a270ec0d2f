/*
 * Fetches an SRT subtitle file from a URL on an AsyncTask background thread and parses it line by
 * line into SrtLine cues, which reach a callback on the UI thread. Parsing state (current times,
 * text buffer, running cue number) lives in locals. The finished list is kept in a field so
 * onPostExecute can hand it on. The String that doInBackground returns is not what the callback
 * receives.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Async;

import android.os.AsyncTask;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.SrtLine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SrtLoaderTask  extends AsyncTask<String, Void, String> {
    public interface SrtLoaderCallback {
        void onSrtLoaded(ArrayList<SrtLine> srtLines);
    }

    private SrtLoaderCallback callback;
    private ArrayList<SrtLine> srtLines;

    public SrtLoaderTask(SrtLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        // With no URL argument, srtLines is never assigned and the callback receives null.
        if(params.length>0&&params[0]!=null) {
            String srtUrl = params[0];
            StringBuilder srtContent = new StringBuilder();
            srtLines = new ArrayList<>();
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(srtUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                String line;
                int lineIndex = 0;
                long startTime = 0;
                long endTime = 0;
                int lineCount = 0;
                StringBuilder textBuilder = new StringBuilder();

                // A cue is stored only when a blank line follows its text; text still buffered
                // when the stream ends is not added.
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) {
                        if (textBuilder.length() > 0) {
                            // lineIndex numbers the stored cues from 0, separate from the number
                            // written in the file; lineCount is the cue's text-line count, and the
                            // text keeps a trailing "\n".
                            SrtLine srtLine = new SrtLine(lineIndex, startTime, endTime, textBuilder.toString(), lineCount);
                            srtLines.add(srtLine);
                            textBuilder.setLength(0);
                            lineIndex++;
                            lineCount = 0;
                        }
                    } else if (line.contains("-->")) {
                        // Needs the spaced " --> " form; for example "00:01:02,500 -->
                        // 00:01:04,000" gives 62500 and 64000 ms.
                        String[] times = line.split(" --> ");
                        startTime = parseTime(times[0]);
                        endTime = parseTime(times[1]);
                    } else if (textBuilder.length() == 0 && line.trim().matches("\\d+")) {
                        // cue index line, not part of the cue text
                    } else {
                        textBuilder.append(line).append("\n");
                        lineCount++;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return srtContent.toString();
        }
        return null;
    }

    private long parseTime(String time) {
        try {
            // Takes either a comma or a dot before the milliseconds; for example "01:02:03,456"
            // gives 456 + 3000 + 120000 + 3600000 = 3723456. Malformed input returns 0.
            String[] parts = time.trim().split(":|,|\\.");
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            long seconds = Long.parseLong(parts[2]);
            long milliseconds = Long.parseLong(parts[3]);
            return milliseconds + seconds * 1000 + minutes * 60 * 1000 + hours * 60 * 60 * 1000;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(String srtContent) {
        if (callback != null) {
            callback.onSrtLoaded(srtLines);
        }
    }
}
