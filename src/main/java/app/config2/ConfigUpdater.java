package app.config2;

import android.util.Log;

import app.config2.plugin.PluginConfigProvider;

import com.verizon.ads.VASAds;

/**
 * A class for updating the configuration
 *
 */
public final class ConfigUpdater {

    public String pluginId;
    public ConfigProvider provider;

    /**
     * Constructor.
     *
     * @param pluginId Plugin Id
     * @param provider Configuration provider
     */
    public ConfigUpdater(String pluginId, ConfigProvider provider) {
        this.pluginId = pluginId;
        this.provider = provider;
    }


    /**
     * Forces the configuration to update if the plugin is enabled.
     * If the plugin is disabled, the listener is only notified when info logging is enabled.
     *
     * @param listener UpdateListener
     */
    public void updateConfig(ConfigProvider.UpdateListener listener) {
        if (VASAds.h(pluginId)) {
            // The cast assumes the provider is a PluginConfigProvider. Any other ConfigProvider
            // type throws ClassCastException here, and also in the message built below.
            PluginConfigProvider configProvider = (PluginConfigProvider) provider;
            configProvider.update(listener);
        } else {
            // When this check fails the listener is never called, so callers must not wait on a
            // result for a disabled plugin.
            if (Logger.isLoggable(Log.INFO)) {
                String description = String.format(
                        "Configuration Provider <%s> not updated because " +
                                "plugin with id <%s> is disabled.",
                        ((PluginConfigProvider) provider).getIdentifier(), pluginId);
                ConfigResult result = new ConfigResult("s", description, 1);
                listener.onResult(provider, result);
            }
        }
    }

}
