/*
 * Puts an AudioEntity with every field set into a Bundle, writes the Bundle to a Parcel, reads it
 * back through Bundle.CREATOR and checks that each field came back, so a parceling change that
 * drops or reorders a field fails here.
 */
package com.gardano.mymusicappseven.object;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioEntityParcelTest {

    @Test
    public void audioEntityArgumentSurvivesAParcelRoundTrip() {
        AudioEntity song = new AudioEntity();
        song.mediaId = "42";
        song.title = "Title";
        song.artist = "Artist";
        song.path = "/music/a.mp3";
        song.album = "Album";
        song.albumId = "9";
        song.duration = 1234L;
        Bundle args = new Bundle();
        args.putParcelable("song", song);

        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to 0 before the Bundle can
        // be read back.
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle needs AudioEntity's class loader to find the entity's CREATOR when
        // getParcelable unparcels it.
        read.setClassLoader(AudioEntity.class.getClassLoader());
        AudioEntity back = read.getParcelable("song");

        assertEquals("42", back.mediaId);
        assertEquals("Title", back.getTitle());
        assertEquals("Artist", back.artist);
        assertEquals("/music/a.mp3", back.getPath());
        assertEquals("Album", back.album);
        assertEquals("9", back.albumId);
        assertEquals(1234L, back.duration);
    }
}
