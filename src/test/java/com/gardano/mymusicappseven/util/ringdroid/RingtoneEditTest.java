/*
 * Exercises RingdroidEditActivity on a generated 4-second WAV. setUp resets the app's statics,
 * installs FakeMediaStore as the "media" provider, writes song.wav under the app's external files
 * dir, and launches the editor with that path in the "filename" extra. Tests set startPos and
 * endPos directly, save through the name dialog, and then inspect the provider's rows and the
 * written file; the last test moves the markers by key and by touch.
 */
package com.gardano.mymusicappseven.util.ringdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.gardano.mymusicappseven.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import testutil.FakeMediaStore;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditTest {

    FakeMediaStore store;
    RingdroidEditActivity editor;
    File song;

    /** A mono 16-bit 8 kHz WAV of the given length. */
    static void writeWav(File file, int seconds) throws Exception {
        // Data bytes are 8000 samples per second times 2 bytes each, so 4 s gives 64000 bytes
        // after the 44-byte header.
        int data = 8000 * 2 * seconds;
        byte[] bytes = new byte[44 + data];
        System.arraycopy("RIFF".getBytes(), 0, bytes, 0, 4);
        // The RIFF size counts everything after its first 8 bytes: the remaining 36 header bytes
        // plus the data.
        RingdroidEditActivity.putLittleEndian(bytes, 4, 36 + data);
        System.arraycopy("WAVEfmt ".getBytes(), 0, bytes, 8, 8);
        // The fmt chunk holds a length of 16, format 1 (PCM), one channel, 8000 Hz, a byte rate of
        // 16000 (8000 × 2), a block align of 2 and 16 bits per sample.
        bytes[16] = 16;
        bytes[20] = 1;
        bytes[22] = 1;
        RingdroidEditActivity.putLittleEndian(bytes, 24, 8000);
        RingdroidEditActivity.putLittleEndian(bytes, 28, 16000);
        bytes[32] = 2;
        bytes[34] = 16;
        System.arraycopy("data".getBytes(), 0, bytes, 36, 4);
        // The size of the data chunk; the tests read this field back at offset 40.
        RingdroidEditActivity.putLittleEndian(bytes, 40, data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        store = FakeMediaStore.install();
        song = new File(app.getExternalFilesDir(null), "song.wav");
        writeWav(song, 4);
        editor = Robolectric.buildActivity(RingdroidEditActivity.class,
                new Intent(app, RingdroidEditActivity.class).putExtra("filename", song.getAbsolutePath())).setup().get();
    }

    /**
     * Clicks save, types the name into the dialog whose view is the EditText, confirms, and idles
     * the looper so posted work finishes before the caller checks anything.
     */
    void save(String name) {
        editor.findViewById(R.id.btn_save_ringtone).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingASelectionWritesAShorterRingtoneThatMediaStoreLists() throws Exception {
        assertEquals(4000, editor.durationMs);
        // A quarter to a half of maxPos is one of the four seconds, which is 8000 samples × 2
        // bytes = 16000 data bytes.
        editor.startPos = editor.maxPos / 4;
        editor.endPos = editor.maxPos / 2;
        save("Bell");
        File ringtone;
        try (Cursor c = store.rows("is_ringtone = 1")) {
            assertTrue(c.moveToFirst());
            ringtone = new File(c.getString(c.getColumnIndexOrThrow("_data")));
            assertEquals("Bell", c.getString(c.getColumnIndexOrThrow("title")));
        }
        assertEquals("Bell.wav", ringtone.getName());
        // one second of the four, with a valid header
        assertEquals(44 + 16000, ringtone.length());
        try (RandomAccessFile wav = new RandomAccessFile(ringtone, "r")) {
            byte[] header = new byte[44];
            wav.readFully(header);
            assertEquals(16000, RingdroidEditActivity.littleEndian(header, 40));
        }
    }

    @Test
    public void aSecondSaveUnderATakenNameTakesAFreeName() throws Exception {
        // Saving the same selection twice as "Bell" must give two ringtone rows, and the later one
        // by _id must be stored as "Bell 2.wav".
        editor.endPos = editor.maxPos / 2;
        save("Bell");
        save("Bell");
        try (Cursor c = store.rows("is_ringtone = 1")) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals("Bell 2.wav", new File(c.getString(c.getColumnIndexOrThrow("_data"))).getName());
        }
    }

    @Test
    public void makeDefaultSetsTheDefaultRingtone() {
        editor.endPos = editor.maxPos / 2;
        save("Chime");
        // After the save, another dialog is shown; its positive button must make the saved file
        // the default ringtone and finish the editor.
        AlertDialog what = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        what.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.savedUri, RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void markersClampAtTheSongsEnds() {
        long now = SystemClock.uptimeMillis();
        // A key step past either end leaves the markers at 0 and at maxPos.
        editor.startMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, editor.startPos);
        editor.endMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(editor.maxPos, editor.endPos);
        // Drags the end marker right by five times maxPos; the position must clamp at maxPos, and
        // the marker, translation included, must stay inside the bar.
        editor.endMarker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 0, 0));
        editor.endMarker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + 5 * editor.maxPos, 0, 0));
        editor.endMarker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + 5 * editor.maxPos, 0, 0));
        assertEquals(editor.maxPos, editor.endPos);
        assertTrue(editor.endMarker.getRight() + editor.endMarker.getTranslationX() <= editor.bar.getWidth());
        editor.startMarker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 0, 0));
        editor.startMarker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500 - 5 * editor.maxPos, 0, 0));
        assertEquals(0, editor.startPos);
        assertEquals(0, editor.endPos);
    }
}
