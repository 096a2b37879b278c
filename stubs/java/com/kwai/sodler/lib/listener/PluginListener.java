// Stand-in for the Kuaishou plugin loader (com.kwai.sodler.lib), not served here: only the members this app calls.
package com.kwai.sodler.lib.listener;

/**
 * Told about a plugin's progress. The app only keeps one on a Plugin and never calls it.
 */
public interface PluginListener {
}
