/*
 * Callback contract for reporting either a chosen audio entity or a named action on one.
 */
package app.callbacks;

import com.gardano.mymusicappseven.object.AudioEntity;

public interface AudioSelectionListener {
    void onAudioSelected(AudioEntity audio);

    void onAudioAction(String action, AudioEntity audio);
}
