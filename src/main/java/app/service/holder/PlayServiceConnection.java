/*
 * Connection callback that plays one song once the service is bound: into the existing queue when
 * that queue is not empty, otherwise as a one-song queue at index 0.
 */
package app.service.holder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

public class PlayServiceConnection implements ServiceConnection {
        public final AudioEntity entity;
        public final Activity activity;

        public PlayServiceConnection(AudioEntity song, Activity activity) {
            this.entity = song;
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Relies on MusicController.service being set; when this connection goes through
            // bindMusicService, ForwardingConnection sets the field before calling here.
            if (MusicController.service != null) {
                if (MusicController.getQueue().size() > 0) {
                    MusicController.service.playNow(entity);
                } else {
                    ArrayList<AudioEntity> songs = new ArrayList<>();
                    songs.add(entity);
                    MusicController.playQueue(songs, 0, true, activity);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
