/*
 * Refreshes the play screen once a second. It moves the seek bar and the current-time label to the
 * service's playback position, and it swaps the play icon for pause once playback is running.
 * Because it reposts itself on the activity's handler, it keeps running until it is removed from
 * that handler.
 */
package app.ads;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;

import app.model.manager.MediaUtils;
import app.service.holder.MusicController;

public class SeekBarUpdater implements Runnable {

    public final PlayScreenActivity activity;

    public SeekBarUpdater(final PlayScreenActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Skipped while the user is dragging the seek bar, so updates do not fight the thumb; the
        // repost below still happens.
        if (!activity.isSeeking) {
            // When there is no service, the position shown is -1.
            activity.seekBar.setProgress(MusicController.service != null ? MusicController.service.getCurrentPosition() : -1);
            activity.txtCurrentTime.setText(MediaUtils.formatTime(MusicController.service != null ? MusicController.service.getCurrentPosition() : -1));
            try {
                // switch the button icon once playback has started
                if (MusicController.isServicePlaying() && (int) activity.btnPlay.getTag() == R.drawable.ic_play_play_screen) {
                    activity.btnPlay.setImageResource(R.drawable.ic_pause);
                    activity.btnPlay.setTag(R.drawable.ic_pause);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        activity.handler.postDelayed(this, 1000);
    }

}
