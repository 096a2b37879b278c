// Stand-in for the Kuaishou plugin loader (com.kwai.sodler.lib), not served here: only the members this app calls.
package com.kwai.sodler.lib.ext;

/**
 * Failures of plugin work.
 */
public final class PluginError {
    private PluginError() {
    }

    /** A plugin could not be loaded. */
    public static class LoadError extends Exception {
        public LoadError(String message) {
            super(message);
        }
    }
}
