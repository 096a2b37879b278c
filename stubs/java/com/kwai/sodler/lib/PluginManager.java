// Stand-in for the Kuaishou plugin loader (com.kwai.sodler.lib), not served here: only the members this app calls.
package com.kwai.sodler.lib;

import com.kwai.sodler.lib.ext.PluginConfig;

/**
 * Holds the plugin settings that each Plugin reads when it is built.
 */
public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final PluginConfig config = new PluginConfig();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public PluginConfig getConfig() {
        return config;
    }
}
