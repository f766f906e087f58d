/* Stand-in for the Verizon Media ads SDK (not served here): the members the copied ad code calls, under their obfuscated names; no ads. */
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.view.View;

import app.ads.core.Placement;

public class InlineAdView extends View {
    public Placement e = new Placement();
    public boolean j;

    public InlineAdView(Context context) {
        super(context);
    }

    public boolean b() {
        return false;
    }

    public boolean d() {
        return false;
    }

    public Integer getRefreshInterval() {
        return 0;
    }
}
