/*
 * Cuts a stretch of an audio file into a new ringtone file. readDuration gets the song's length in
 * milliseconds, and positionToMs maps the shared startPos, endPos and maxPos fields onto it in
 * proportion, so every shown time, playback range and saved byte range comes from those three
 * fields. The bar's layout listener rescales the positions to pixels, and togglePlay polls a
 * MediaPlayer on the main handler until the end time. saveRingtone copies the range with
 * writeSelection, inserts a MediaStore row and keeps its Uri in savedUri, which makeDefault needs,
 * so a save must come first.
 */
package com.gardano.mymusicappseven.util.ringdroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import app.model.manager.MediaUtils;

/**
 * Cuts a ringtone out of the song at the "filename" extra: two markers over a bar for the song's
 * length select the part, which can be played, and saved to the Ringtones folder as a new file
 * that MediaStore lists as a ringtone and that can become the default ringtone.
 */
public class RingdroidEditActivity extends Activity implements MarkerView.MarkerListener {

    /**
     * Scale of the bar before it is laid out: positions start at 0 and 1000, and are rescaled to
     * pixels once the width is known.
     */
    public static final int DEFAULT_MAX_POS = 1000;

    public String filename;
    /**
     * Zero when the length can't be read; then every position maps to 0 ms and a non-WAV save
     * copies the whole file.
     */
    public long durationMs;
    public boolean keyDown;
    public boolean touchDragging;
    public MarkerView startMarker;
    public MarkerView endMarker;
    /** Marker positions on the bar, 0 to maxPos, which spans the whole song; a marker sits at its position. */
    public int startPos;
    public int endPos;
    /**
     * After layout this is the bar's width minus the end marker's width, so one position is one
     * pixel.
     */
    public int maxPos = DEFAULT_MAX_POS;
    public float touchStart;
    public int touchInitialStartPos;
    public int touchInitialEndPos;
    public View bar;
    public TextView txtStart;
    public TextView txtEnd;
    public Button btnPlay;
    public MediaPlayer player;
    /**
     * Runs the playback checks on the UI thread; stopPlaying clears everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by saveRingtone from the MediaStore insert and passed unchanged to makeDefault.
     */
    public Uri savedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);
        filename = getIntent().getStringExtra("filename");
        durationMs = readDuration(filename);
        bar = findViewById(R.id.ringtone_bar);
        startMarker = findViewById(R.id.start_marker);
        endMarker = findViewById(R.id.end_marker);
        txtStart = findViewById(R.id.txt_start_time);
        txtEnd = findViewById(R.id.txt_end_time);
        btnPlay = findViewById(R.id.btn_play_selection);
        startMarker.setListener(this);
        endMarker.setListener(this);
        startMarker.setContentDescription(getString(R.string.start_marker));
        endMarker.setContentDescription(getString(R.string.end_marker));
        startPos = 0;
        endPos = maxPos;
        // Once the bar is laid out a position is one pixel of it, so drags follow the finger; the
        // positions end a marker's width before the bar's end, so both markers stay on the bar.
        bar.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Example: a 1080-pixel bar with a 40-pixel marker gives 1040, and startPos 250 of
            // 1000 becomes 260.
            int width = r - l - endMarker.getWidth();
            // A width of zero or less, from a bar no wider than the marker, is skipped, because as
            // maxPos it would make the next rescale divide by zero; an unchanged width needs no
            // rescale.
            if (width > 0 && width != maxPos) {
                // The long cast keeps position times width from overflowing int before the
                // division.
                startPos = (int) ((long) startPos * width / maxPos);
                endPos = (int) ((long) endPos * width / maxPos);
                maxPos = width;
                updateDisplay();
            }
        });
        btnPlay.setOnClickListener(v -> togglePlay());
        findViewById(R.id.btn_save_ringtone).setOnClickListener(v -> askName());
        // Before layout the bar's width is 0, so updateDisplay uses a scale of 1.
        updateDisplay();
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }

    /** The song's length: from a WAV header, else from the media's metadata. */
    public static long readDuration(String path) {
        // Only the first 44 bytes, the size of a plain WAV header, are read; a file that opens but
        // doesn't start with "RIFF" falls through to the metadata lookup.
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[44];
            if (file.read(header) == 44 && new String(header, 0, 4, "US-ASCII").equals("RIFF")) {
                // Offset 28 of a WAV header holds the bytes played per second.
                int byteRate = littleEndian(header, 28);
                // Everything after byte 44 counts as sample data. Example: 1,764,044 bytes at
                // 176,400 bytes per second gives 1,764,000 × 1000 / 176,400 = 10,000 ms. A zero
                // byte rate gives 0 instead of dividing by zero.
                return byteRate > 0 ? (file.length() - 44) * 1000 / byteRate : 0;
            }
        } catch (IOException e) {
            // A file that can't be opened or read gives 0 without trying the metadata.
            return 0;
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // The duration comes back as text in milliseconds, or null when the file has none.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            // Any failure, including a source the retriever rejects or text that isn't a number,
            // gives 0.
            return 0;
        }
    }

    static int littleEndian(byte[] b, int at) {
        // Masking with 0xff stops negative bytes from sign-extending. Example: bytes 0x10, 0xB1,
        // 0x02, 0x00 give 0x0002B110 = 176,400.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    static void putLittleEndian(byte[] b, int at, int value) {
        // The inverse of littleEndian: the lowest byte goes first, and each cast keeps only the
        // low 8 bits of the shifted value.
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
        b[at + 2] = (byte) (value >> 16);
        b[at + 3] = (byte) (value >> 24);
    }

    public long positionToMs(int pos) {
        // Example: a 200,000 ms song with maxPos 1040 maps position 260 to 200,000 × 260 / 1040 =
        // 50,000 ms; the check avoids dividing by zero.
        return maxPos == 0 ? 0 : durationMs * pos / maxPos;
    }

    /** Keeps a position on the song: 0 to maxPos. */
    public int clampPosition(int pos) {
        // Example: with maxPos 1040, -5 becomes 0 and 1200 becomes 1040.
        if (pos < 0) {
            return 0;
        }
        return Math.min(pos, maxPos);
    }

    /**
     * Both markers report here through MarkerView.MarkerListener, which onCreate registers; these
     * callbacks only redraw from the current positions.
     */
    public void onMarkerFocus(MarkerView marker) {
        keyDown = false;
        updateDisplay();
    }

    public void onStartMarkerMoved() {
        touchDragging = false;
        updateDisplay();
    }

    public void onEndMarkerMoved() {
        touchDragging = false;
        updateDisplay();
    }

    /** Puts the markers over their places on the bar and shows their times. */
    public void updateDisplay() {
        // Pixels per position: once maxPos equals the bar width minus the marker width this is 1,
        // and before layout the width is 0, so 1 is used directly.
        float scale = bar.getWidth() > 0 ? (float) (bar.getWidth() - endMarker.getWidth()) / maxPos : 1f;
        startMarker.setTranslationX(startPos * scale);
        endMarker.setTranslationX(endPos * scale);
        txtStart.setText(getString(R.string.start_marker) + " " + MediaUtils.formatTime(positionToMs(startPos)));
        txtEnd.setText(getString(R.string.end_marker) + " " + MediaUtils.formatTime(positionToMs(endPos)));
    }

    /** Plays the selection from the start marker, stopping at the end marker; a second tap stops. */
    public void togglePlay() {
        if (player != null) {
            stopPlaying();
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(filename);
            player.prepare();
            player.seekTo((int) positionToMs(startPos));
            player.start();
            btnPlay.setText(R.string.stop);
            // The end time is fixed when playback starts, so moving a marker afterwards doesn't
            // change where this run stops.
            final long endMs = positionToMs(endPos);
            // Checks every 100 ms, so playback can run up to about 100 ms past the end marker; it
            // also stops when the player finishes on its own.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // stopPlaying clears the reference, so a check that was already queued returns
                    // without posting another.
                    if (player == null) {
                        return;
                    }
                    if (!player.isPlaying() || player.getCurrentPosition() >= endMs) {
                        stopPlaying();
                    } else {
                        handler.postDelayed(this, 100);
                    }
                }
            });
        } catch (Exception e) {
            // Releases a player that failed partway and resets the button label before the error
            // toast.
            stopPlaying();
            Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Removes every pending check; this handler carries nothing else in this class.
        handler.removeCallbacksAndMessages(null);
        btnPlay.setText(R.string.play);
    }

    public void askName() {
        if (endPos <= startPos) {
            Toast.makeText(this, R.string.too_small_error, Toast.LENGTH_SHORT).show();
            return;
        }
        final EditText name = new EditText(this);
        String base = new File(filename).getName();
        // Drops only the last extension: "a.b.mp3" gives "a.b Ringtone", and a name with no dot
        // just gets " Ringtone" added.
        name.setText(base.contains(".") ? base.substring(0, base.lastIndexOf('.')) + " Ringtone" : base + " Ringtone");
        new AlertDialog.Builder(this)
                .setTitle(R.string.file_save_title)
                .setView(name)
                .setPositiveButton(R.string.file_save_button_save, (d, w) -> saveRingtone(name.getText().toString()))
                .setNegativeButton(R.string.file_save_button_cancel, null)
                .show();
    }

    /** Writes the selection under title in the Ringtones folder and adds it to MediaStore. */
    public void saveRingtone(String title) {
        // Checked again because saveRingtone is public and can be reached without askName.
        if (endPos <= startPos) {
            Toast.makeText(this, R.string.too_small_error, Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.progress_dialog_saving));
        progress.show();
        // The extension includes its dot, e.g. ".mp3", and is empty when the path has no dot.
        String extension = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        File out = new File(folder, title + extension);
        // A name that is taken gets a number: "name 2", "name 3", ...
        for (int n = 2; out.exists(); n++) {
            out = new File(folder, title + " " + n + extension);
        }
        // The title is taken back from the chosen file, so MediaStore shows the numbered name.
        title = out.getName().substring(0, out.getName().length() - extension.length());
        try {
            // The Ringtones folder may not exist yet; if it can't be made, opening the output
            // fails and lands in the catch below.
            folder.mkdirs();
            writeSelection(new File(filename), out, positionToMs(startPos), positionToMs(endPos), durationMs);
        } catch (IOException e) {
            progress.dismiss();
            Toast.makeText(this, R.string.no_space_error, Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.SIZE, out.length());
        // The MIME type follows the extension alone: ".wav" in any case gives audio/wav, and
        // anything else gives audio/mpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, extension.equalsIgnoreCase(".wav") ? "audio/wav" : "audio/mpeg");
        // The selection's length in milliseconds, not the source song's length.
        values.put(MediaStore.Audio.Media.DURATION, positionToMs(endPos) - positionToMs(startPos));
        // Marked as a ringtone only, so it is listed with ringtones and not with notification
        // sounds, alarms or music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        savedUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(out.getAbsolutePath()), values);
        progress.dismiss();
        Toast.makeText(this, R.string.save_success_message, Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(this)
                .setMessage(R.string.what_to_do_with_ringtone)
                .setPositiveButton(R.string.make_default_ringtone_button, (d, w) -> makeDefault())
                .setNegativeButton(R.string.do_nothing_with_ringtone_button, (d, w) -> finish())
                .show();
    }

    public void makeDefault() {
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, savedUri);
        Toast.makeText(this, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Copies the part from startMs to endMs. A WAV keeps a valid header over whole sample frames;
     * other files get the byte range proportional to the times, which frame-based files such as
     * MP3 play.
     */
    public static void writeSelection(File in, File out, long startMs, long endMs, long durationMs) throws IOException {
        try (RandomAccessFile src = new RandomAccessFile(in, "r"); OutputStream dst = new FileOutputStream(out)) {
            byte[] header = new byte[44];
            // The file is cut as WAV only if it is at least 44 bytes long and starts with "RIFF".
            // The header read moves the file pointer, but the seek below resets it.
            boolean wav = src.length() >= 44 && src.read(header) == 44 && new String(header, 0, 4, "US-ASCII").equals("RIFF");
            long from;
            long to;
            if (wav) {
                int byteRate = littleEndian(header, 28);
                // Offset 32 holds the two-byte size of one sample frame.
                int blockAlign = (header[32] & 0xff) | (header[33] & 0xff) << 8;
                long dataLength = src.length() - 44;
                // Rounds down to whole frames, never goes past the data's end, then adds the
                // header size to get a file offset. Example: 3 ms at 176,400 bytes per second with
                // 4-byte frames gives 529 bytes, rounded to 528, so the offset is 572.
                from = Math.min(dataLength, startMs * byteRate / 1000 / blockAlign * blockAlign) + 44;
                to = Math.min(dataLength, endMs * byteRate / 1000 / blockAlign * blockAlign) + 44;
                // The RIFF size at offset 4 is 36 plus the data size, and the data size goes at
                // offset 40. Example: a 10,000-byte cut writes 10,036 and 10,000. All other header
                // fields are kept from the source.
                putLittleEndian(header, 4, (int) (36 + to - from));
                putLittleEndian(header, 40, (int) (to - from));
                dst.write(header);
            } else {
                long length = src.length();
                // Example: a 4,000,000-byte file lasting 200,000 ms, cut from 50,000 to 150,000
                // ms, copies bytes 1,000,000 to 3,000,000. An unknown length copies the whole
                // file.
                from = durationMs == 0 ? 0 : length * startMs / durationMs;
                to = durationMs == 0 ? length : length * endMs / durationMs;
            }
            src.seek(from);
            byte[] buffer = new byte[8192];
            long left = to - from;
            while (left > 0) {
                // Never reads past the range end, so at most to minus from bytes are copied.
                int read = src.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    // A source that ends early stops the copy, leaving the output shorter than the
                    // range.
                    break;
                }
                dst.write(buffer, 0, read);
                left -= read;
            }
        }
    }
}
