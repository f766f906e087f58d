/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2.plugin;

import app.config2.ConfigProvider;

public interface PluginConfigProvider extends ConfigProvider {
    /**
     * Adds an update hook, which takes the parent's UpdateListener type, and an identifier to
     * ConfigProvider.
     */
    void update(ConfigProvider.UpdateListener listener);

    String getIdentifier();
}
