package app.config2;

/**
 * Provider of configuration that can be updated.
 */
public interface ConfigProvider {

    /**
     * An interface for listening for {@link ConfigProvider} results
     */
    interface UpdateListener {
        /**
         * Called with the result of a configuration update.
         *
         * @param configProvider {@link ConfigProvider} in question
         * @param result {@link ConfigResult} Update result
         */
        void onResult(ConfigProvider configProvider, ConfigResult result);
    }
}
