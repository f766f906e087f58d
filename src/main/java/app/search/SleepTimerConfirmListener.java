/*
 * Confirm handler for the custom sleep-timer dialog. A non-empty entry selects radio option 5,
 * stores the number as the fragment's selected option and starts the timer with it. The keyboard
 * is then hidden and the dialog dismissed in every case.
 */
package app.search;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardano.mymusicappseven.fragment.SleepTimerFragment;

public class SleepTimerConfirmListener implements View.OnClickListener {
    public final SleepTimerFragment fragment;
    public final EditText inputText;
    public final Dialog dialog;

    public SleepTimerConfirmListener(SleepTimerFragment fragment, EditText inputText, Dialog dialog) {
        this.fragment = fragment;
        this.inputText = inputText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = inputText.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            SleepTimerFragment.selectRadioOption(fragment, 5);
            // Non-numeric text such as "1a" makes parseInt throw NumberFormatException before the
            // timer starts.
            fragment.selectedOption = Integer.parseInt(value);
            fragment.startTimer(fragment.selectedOption);
        }
        // getActivity() must be non-null, so this works only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        dialog.dismiss();
    }
}
