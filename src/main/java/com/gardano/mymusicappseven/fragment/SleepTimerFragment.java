/*
 * Lets the user start a sleep timer of 30, 60, 90 or 120 minutes, or a typed number of minutes
 * from a dialog, and shows the remaining time. Clicks go through clickPlayList, which checks the
 * matching radio with checkRadioAt and calls startTimer. startTimer sends the duration in
 * milliseconds to MusicService and records in AppPrefs that the clock is on. Broadcasts with the
 * action countdown_timer reach countdownReceiver only between onResume and onPause, where it is
 * registered and unregistered. onResume reads the same preference to restore the switch, the
 * countdown's visibility and the title text.
 */
package com.gardano.mymusicappseven.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.service.MusicService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.search.SleepTimerSwitchListener;
import app.search.SleepTimerConfirmListener;
import app.search.DialogDismissListener;
import app.search.BaseFragment;
import app.model.manager.AppPrefs;

public class SleepTimerFragment extends BaseFragment {
    @BindView(R.id.swTimer)
    public Switch swTimer;
    @BindView(R.id.txtTitleTime)
    public TextView txtTitleTime;
    @BindView(R.id.txtTimeCunt)
    public TextView txtTimeCunt;
    @BindView(R.id.rdoTime30)
    public RadioButton rdoTime30;
    @BindView(R.id.rdoTime60)
    public RadioButton rdoTime60;
    @BindView(R.id.rdoTime90)
    public RadioButton rdoTime90;
    @BindView(R.id.rdoTime120)
    public RadioButton rdoTime120;
    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;

    /**
     * userSelected turns true on every preset choice and is never reset here; suppressListener is
     * true only during the switch restore in onResume.
     */
    public boolean userSelected = false, suppressListener = false;
    public View rootView;
    public int selectedOption;
    /**
     * Holds the four preset radios in the order 30, 60, 90, 120, so index 0 passed to checkRadioAt
     * means 30 minutes and index 3 means 120.
     */
    public ArrayList<RadioButton> timerRadios;
    /**
     * Created once in onCreateView; onResume reads its prefs and keyClock, so onResume relies on
     * onCreateView having run first.
     */
    public AppPrefs prefs;

    // Shows the remaining time as hh:mm:ss above one hour, mm:ss otherwise; zero turns the switch off.
    public BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent) {
           // A missing extra reads as 0 and is then handled like an expired timer.
           long time = intent.getLongExtra("countdown",0);
           if(time==0){
              swTimer.setChecked(false);
           }
           else if (time >= 60 * 60 * 1000) {
               String timeString = String.format(Locale.US, "%02d:%02d:%02d",
                       TimeUnit.MILLISECONDS.toHours(time),
                       TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                       TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
                txtTimeCunt.setText(timeString);
           }else{
               // Below one hour the hours term is 0, so the minutes are the whole minute count;
               // 125,000 ms gives 02:05.
               String timeString = String.format(Locale.US, "%02d:%02d",
                       TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                       TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
               txtTimeCunt.setText(timeString);
           }
        }
    };

    /**
     * Each radio and its option row map to the same preset, so tapping either one checks the radio
     * and starts the same timer.
     */
    @OnClick({R.id.rdoTime30, R.id.rdoTime60, R.id.rdoTime90, R.id.rdoTime120, R.id.imgBtnBack, R.id.option30,
            R.id.option60, R.id.option90, R.id.option120, R.id.inputTime}) public void clickPlayList(View view) {
        switch (view.getId()) {
            case R.id.imgBtnBack:
                getActivity().onBackPressed();
                break;
            case R.id.rdoTime30:
            case R.id.option30:
                userSelected = true;
                // checkRadioAt unchecks the other three radios, so only the chosen preset stays
                // checked.
                checkRadioAt(0);
                startTimer(30);
                break;
            case R.id.rdoTime60:
            case R.id.option60:
                userSelected = true;
                checkRadioAt(1);
                startTimer(60);
                break;
            case R.id.rdoTime90:
            case R.id.option90:
                userSelected = true;
                checkRadioAt(2);
                startTimer(90);
                break;
            case R.id.rdoTime120:
            case R.id.option120:
                userSelected = true;
                checkRadioAt(3);
                startTimer(120);
                break;
            case R.id.inputTime:
                // Custom minutes: the OK and Cancel listeners are given this fragment, the field
                // and the dialog; what OK does with the typed text is up to
                // SleepTimerConfirmListener.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.input_minute_layout);
                final EditText edtMinute = dialog.findViewById(R.id.edtInputMinute);
                final Button btnOk = dialog.findViewById(R.id.btnOk);
                final Button btnCancel = dialog.findViewById(R.id.btnCancel);

                edtMinute.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard open so the minute field can be typed into at once.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

                btnOk.setOnClickListener(new SleepTimerConfirmListener(this, edtMinute, dialog));
                btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));

                dialog.show();
                break;
        }

    }

    /**
     * Static entry for code that holds a fragment reference; it only delegates to checkRadioAt.
     */
    public static void selectRadioOption(SleepTimerFragment sleepTimerFragment, int position) {
        sleepTimerFragment.checkRadioAt(position);
    }

    /**
     * Positions follow the order of timerRadios; a position outside 0 to 3 unchecks all four.
     */
    public final void checkRadioAt(int position) {
        for (int i = 0; i < timerRadios.size(); i++) {
            if (i == position) {
                timerRadios.get(i).setChecked(true);
            } else {
                timerRadios.get(i).setChecked(false);
            }
        }
    }

    /**
     * Converts minutes to milliseconds for the service extra, so 30 gives 1,800,000. Zero returns
     * early and leaves the switch, the view and the preference unchanged.
     */
    public final void startTimer(int minutes) {
        if (minutes == 0) return;
        txtTimeCunt.setVisibility(View.VISIBLE);
        // Unlike in onResume, suppressListener is not raised here, so the switch listener sees
        // this change.
        swTimer.setChecked(true);

        Intent startIntent = new Intent(getActivity(), MusicService.class);
        startIntent.putExtra("timeCount", minutes*60*1000);
        context.startService(startIntent);
        // This flag is what onResume reads to restore the running-timer state when the fragment
        // comes back.
        prefs.setClock(true);
        txtTitleTime.setText(getString(R.string.cancelTimer));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and set up only once; later calls reuse rootView, so prefs
        // and timerRadios are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_timer, container, false);
            ButterKnife.bind(this, rootView);
            txtToolbarTitle.setText(getResources().getString(R.string.sleep_timer));
            prefs = new AppPrefs(getActivity());
            timerRadios = new ArrayList<>();
            timerRadios.add(rdoTime30);
            timerRadios.add(rdoTime60);
            timerRadios.add(rdoTime90);
            timerRadios.add(rdoTime120);
            swTimer.setOnCheckedChangeListener(new SleepTimerSwitchListener(this));
        }
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; while paused, countdown broadcasts are not
        // received and the display updates again only after resume.
        getActivity().unregisterReceiver(countdownReceiver);
    }

    @Override public void onResume() {
        super.onResume();
        getActivity().registerReceiver(countdownReceiver, new IntentFilter("countdown_timer"));
        // When the preference says a timer is on, shows the countdown and checks the switch; when
        // it is off, nothing here unchecks the switch.
        if(prefs.prefs.getBoolean(prefs.keyClock, false)){
            txtTimeCunt.setVisibility(View.VISIBLE);
            // Restores the switch state without the listener starting or stopping the timer.
            suppressListener=true;
            swTimer.setChecked(true);
            suppressListener=false;
        }
        // The title offers to cancel when the clock flag is set and to activate the timer
        // otherwise.
        txtTitleTime.setText(getString(prefs.prefs.getBoolean(prefs.keyClock, false)?R.string.cancelTimer:R.string.activate_timer));
    }
}
