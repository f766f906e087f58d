/*
 * Builds its content in code as one padded TextView with the loading_ad string. Cancelling is
 * turned off, so back presses and outside touches leave it showing until dismiss is called.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gardano.mymusicappseven.R;

/**
 * The short "loading ad" notice shown before an interstitial.
 */
public class LoadingAdDialog extends Dialog {
    public LoadingAdDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.loading_ad);
        setContentView(text);
        setCancelable(false);
    }
}
