/*
 * Checks that creating MusicService yields the "playing_notification" channel with the expected
 * name and description, and that the generated id of wait_a_second still equals the literal the
 * test pins.
 */
package com.gardano.mymusicappseven;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.gardano.mymusicappseven.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void pinnedStringIdsReachTheirTexts() {
        // BaseNotification.createChannel reads its texts as the literals 2131820851 and 2131820850
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        NotificationChannel channel = ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("playing_notification");
        assertEquals("Playing", channel.getName().toString());
        assertEquals("Shows the song that is playing", channel.getDescription());
        // This fails as soon as resource ids are renumbered, which would also leave literal ids
        // read elsewhere pointing at other texts.
        assertEquals(2131820941, R.string.wait_a_second);
    }
}
