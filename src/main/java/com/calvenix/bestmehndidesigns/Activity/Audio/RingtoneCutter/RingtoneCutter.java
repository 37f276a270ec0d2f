/*
 * Connects a download, an MP3 frame scan and two seek bars. onCreate downloads the chosen track,
 * and load reads it whole into memory, splits it into frames and sets both markers to count
 * frames, not time. Every marker move redraws the waveform and the times through showSelection.
 * play and save turn the same frame indexes into milliseconds or byte ranges. Until load has run,
 * the frame list is empty: showSelection and play return early, and save sees both markers at 0
 * and refuses.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.RingtoneCutter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.Ashync.DownloadRingtone;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The ringtone cutter of the player's menu (extra "pos": the track in the player's list). It downloads the track,
 * shows its MP3 frames as a waveform, lets the start and end markers choose a part, plays that part, and saves its
 * frames as "TITLE Ringtone.mp3" in the app's files, which can then be made the default ringtone.
 */
public class RingtoneCutter extends AppCompatActivity {
    /**
     * MPEG-1 layer III bitrates in kbit/s, indexed by the four bitrate bits of a frame header;
     * load rejects index 0 (free format) and 15.
     */
    private static final int[] BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    /**
     * MPEG-1 sample rates indexed by the header's two sampling bits; index 3 is reserved and load
     * rejects it.
     */
    private static final int[] RATES = {44100, 48000, 32000};
    /** Offset, length and global gain of each MPEG-1 layer III frame. */
    private final List<int[]> frames = new ArrayList<>();
    /**
     * Posts the delayed pause that ends a preview, on the main looper where the player is used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The whole downloaded file; frame offsets point into it and save copies straight from it.
     */
    private byte[] mp3;
    /**
     * Seconds per frame, 1152 samples over the sample rate, e.g. 1152 / 44100 ≈ 0.0261 s; taken
     * from the last frame parsed.
     */
    private double frameSecs;
    /**
     * Null until load succeeds; play checks it to know whether there is anything to play.
     */
    private File source;
    private String title;
    private MediaPlayer player;
    private ImageView waveform;
    private SeekBar startmarker, endmarker;
    private TextView starttext, endtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_cutter);
        waveform = findViewById(R.id.waveform);
        startmarker = findViewById(R.id.startmarker);
        endmarker = findViewById(R.id.endmarker);
        starttext = findViewById(R.id.starttext);
        endtext = findViewById(R.id.endtext);
        ImageButton play = findViewById(R.id.play);
        // The track is looked up by position in the service's static player list, so that list
        // must still hold it; a missing extra picks the first track.
        RecentAudio track = AudioPlayerService.plyerList.get(getIntent().getIntExtra("pos", 0));
        title = track.getTitle();
        getSupportActionBar().setTitle(title);
        // One listener serves both markers, since moving either changes the selection drawn and
        // the times shown.
        SeekBar.OnSeekBarChangeListener moved = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showSelection();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startmarker.setOnSeekBarChangeListener(moved);
        endmarker.setOnSeekBarChangeListener(moved);
        play.setOnClickListener(v -> play());
        findViewById(R.id.save).setOnClickListener(v -> save());
        new DownloadRingtone(new DownloadRingtone.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(File file) {
                load(file);
            }
        }, this, title).execute(utility.BASE_URL + track.getAudiofile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending preview pause first, so it cannot run against the player released below.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
    }

    private void load(File file) {
        try {
            mp3 = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Toast.makeText(this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            return;
        }
        source = file;
        // Walks the bytes looking for frame headers, jumping a whole frame on a match and one byte
        // otherwise, so bytes before and between frames are stepped over.
        for (int i = 0; i + 4 <= mp3.length; ) {
            int b1 = mp3[i + 1] & 0xFF, b2 = mp3[i + 2] & 0xFF;
            int bitrate = b2 >> 4, rate = (b2 >> 2) & 3;
            // A header is the 0xFF sync byte, then a byte whose top bits say MPEG-1 layer III (the
            // CRC bit is masked off), a valid bitrate index and a non-reserved rate index.
            if ((mp3[i] & 0xFF) == 0xFF && (b1 & 0xFE) == 0xFA && bitrate > 0 && bitrate < 15 && rate < 3) {
                // Frame length is 144 × bitrate / rate plus the padding bit; e.g. 128 kbit/s at
                // 44100 Hz gives 144000 × 128 / 44100 = 417 bytes, or 418 with padding.
                int length = 144000 * BITRATES[bitrate] / RATES[rate] + ((b2 >> 1) & 1);
                // Channel mode 11 in the fourth byte's top bits marks mono, which has shorter side
                // information.
                boolean mono = (mp3[i + 3] & 0xC0) == 0xC0;
                // Side information follows the 4-byte header, or the 2-byte CRC after it when the
                // protection bit is 0.
                int side = i + 4 + ((b1 & 1) == 0 ? 2 : 0);
                // The first granule's global gain sits at bit 39 of mono side info (9+5+4, then 12
                // and 9 bits) or bit 41 of stereo (9+3+8, then 12 and 9); it gives each frame's
                // height in the waveform.
                frames.add(new int[]{i, length, bits(side, mono ? 39 : 41)});
                frameSecs = 1152.0 / RATES[rate];
                i += length;
            } else {
                i++;
            }
        }
        // Marker positions are frame indexes from 0 to the frame count; the end marker starts at
        // the end, so the whole track begins selected.
        startmarker.setMax(frames.size());
        endmarker.setMax(frames.size());
        endmarker.setProgress(frames.size());
        showSelection();
    }

    /** The 8 bits starting at bit {@code bit} of the side information at {@code side}. */
    private int bits(int side, int bit) {
        // Reads two bytes so an 8-bit field that straddles a byte boundary comes out whole;
        // returns 0 if that would run past the file.
        int at = side + bit / 8;
        if (at + 1 >= mp3.length) {
            return 0;
        }
        int two = ((mp3[at] & 0xFF) << 8) | (mp3[at + 1] & 0xFF);
        // Shifting by 8 minus the bit's place in its byte drops the bits below the field; e.g. bit
        // 39 reads bytes 4 and 5 and shifts right by 1.
        return (two >> (8 - bit % 8)) & 0xFF;
    }

    private void showSelection() {
        if (frames.isEmpty()) {
            return;
        }
        int start = startmarker.getProgress(), end = endmarker.getProgress();
        starttext.setText(String.format(Locale.US, "%.2f", start * frameSecs));
        endtext.setText(String.format(Locale.US, "%.2f", end * frameSecs));
        // One pixel column per frame and 64 rows; the whole bitmap is rebuilt on each marker move.
        Bitmap bitmap = Bitmap.createBitmap(frames.size(), 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < frames.size(); i++) {
            // Frames from start up to, but not including, end take the selected colour, matching
            // the frames save writes.
            paint.setColor(ContextCompat.getColor(this, i >= start && i < end ? R.color.waveform_selected : R.color.waveform_unselected));
            // Gain 0 to 255 maps to a half-height of 1 to 32 pixels, e.g. gain 128 gives about
            // 16.6, so every frame shows at least a short line at the middle row.
            float half = 1 + frames.get(i)[2] * 31 / 255f;
            canvas.drawLine(i, 32 - half, i, 32 + half, paint);
        }
        waveform.setImageBitmap(bitmap);
    }

    private void play() {
        if (source == null) {
            return;
        }
        // The same button pauses a running preview instead of restarting it.
        if (player != null && player.isPlaying()) {
            player.pause();
            return;
        }
        try {
            // The player is created and prepared once from the downloaded file, then reused for
            // later previews.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(source.getAbsolutePath());
                player.prepare();
            }
            // Frame indexes become milliseconds: e.g. start frame 100 at 44100 Hz is 100 × 0.0261
            // × 1000 ≈ 2612 ms.
            int start = (int) (startmarker.getProgress() * frameSecs * 1000);
            int end = (int) (endmarker.getProgress() * frameSecs * 1000);
            player.seekTo(start);
            player.start();
            // Cancels an earlier preview's pause so it cannot cut this one short.
            handler.removeCallbacksAndMessages(null);
            // Pauses after the selection's length; an end before the start gives a delay of 0 and
            // an immediate pause.
            handler.postDelayed(() -> player.pause(), Math.max(end - start, 0));
        } catch (IOException e) {
            Toast.makeText(this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        int start = startmarker.getProgress(), end = endmarker.getProgress();
        if (end <= start) {
            Toast.makeText(this, "The end marker must come after the start marker", Toast.LENGTH_SHORT).show();
            return;
        }
        // Goes to the app's private files folder under the track title, replacing an earlier cut
        // of the same track.
        File out = new File(getFilesDir(), title + " Ringtone.mp3");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            for (int i = start; i < end; i++) {
                int[] frame = frames.get(i);
                // Frames are copied byte for byte without re-encoding; the length is clamped so a
                // last frame cut short by the end of the file does not read past the array.
                stream.write(mp3, frame[0], Math.min(frame[1], mp3.length - frame[0]));
            }
        } catch (IOException e) {
            Toast.makeText(this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.after_save_action, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.button_make_default).setOnClickListener(v -> {
            dialog.dismiss();
            // Changing the default ringtone needs the write-settings permission; without it the
            // user is sent to that settings page and the ringtone stays unchanged.
            if (Settings.System.canWrite(this)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
                        FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", out));
                Toast.makeText(this, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            }
        });
        view.findViewById(R.id.button_do_nothing).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
