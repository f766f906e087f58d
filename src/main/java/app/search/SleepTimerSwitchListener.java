/*
 * Reacts to the sleep-timer switch. Turning it on starts the timer with the chosen option, or with
 * startTimer(60) and radio index 1 when nothing was chosen. Turning it off resets the fragment's
 * timer UI, saves the clock as off and starts MusicService with a zero time count.
 */
package app.search;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.SleepTimerFragment;
import com.gardano.mymusicappseven.service.MusicService;

public class SleepTimerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SleepTimerFragment fragment;

    public SleepTimerSwitchListener(SleepTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first enable runs with no user choice and no option; suppressListener set blocks
        // this start and the next one.
        if (isChecked && !fragment.userSelected && fragment.selectedOption == 0 && !fragment.suppressListener) {
            fragment.checkRadioAt(1);
            fragment.startTimer(60);
        }
        // A stored option, for example 15, restarts the timer with 15 each time the switch turns
        // on.
        if (isChecked && fragment.selectedOption > 0 && !fragment.suppressListener) {
            fragment.startTimer(fragment.selectedOption);
        } else if (!isChecked) {
            fragment.userSelected = false;
            fragment.txtTimeCunt.setVisibility(View.GONE);
            fragment.checkRadioAt(5);
            fragment.prefs.setClock(false);
            fragment.txtTitleTime.setText(fragment.getString(R.string.sleep_timer_title));
            // The service is started with timeCount 0 so it receives the off state.
            Intent intent = new Intent(fragment.getActivity(), MusicService.class);
            intent.putExtra("timeCount", 0);
            fragment.getActivity().startService(intent);
        }
    }
}
