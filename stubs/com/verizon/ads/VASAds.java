/* Stand-in for the Verizon Media ads SDK (not served here): the members the copied ad code calls, under their obfuscated names; no ads. */
package com.verizon.ads;

import app.ads.core.ActivityStateManager;

public class VASAds {
    public static ActivityStateManager r = new ActivityStateManager();

    /** Whether the plugin with this id is enabled: none is. */
    public static boolean h(String pluginId) {
        return false;
    }

    /** The consent flag; unknown. */
    public static Boolean c() {
        return null;
    }
}
