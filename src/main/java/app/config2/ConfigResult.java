/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2;

public class ConfigResult {
    public final String who;
    public final String description;
    public final int code;

    /**
     * All three fields are final and set only here, so an instance never changes after it is
     * built.
     */
    public ConfigResult(String who, String description, int code) {
        this.who = who;
        this.description = description;
        this.code = code;
    }

    @Override
    public String toString() {
        // For example, who "ads", description "timeout" and code 3 give "ads: timeout (3)".
        return who + ": " + description + " (" + code + ")";
    }
}
