// Stand-in for the Kuaishou plugin loader (com.kwai.sodler.lib), not served here: only the members this app calls.
package com.kwai.sodler.lib.ext;

/**
 * Plugin settings. Nothing is loaded through this stand-in, so it holds none.
 */
public class PluginConfig {
}
