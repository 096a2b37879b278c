/*
 * Holds one plugin apk: its path, package name, id, native library directory and listener, while
 * subclasses do the loading in load. The constructor reads its config from the PluginManager
 * singleton, so that manager must be reachable before any plugin is built. A loaded flag is set
 * once through markLoaded and read through isLoaded, and both guard it with one private lock
 * object.
 */
package com.kwai.sodler.lib.plugin;

import android.content.Context;

import com.kwai.sodler.lib.PluginManager;
import com.kwai.sodler.lib.ext.PluginConfig;
import com.kwai.sodler.lib.ext.PluginError;
import com.kwai.sodler.lib.listener.PluginListener;

import java.io.File;

/**
 * A plugin represent a apk file to load. It contains these method to load.
 */

public abstract class Plugin {
    /*
     * plugin apk info
     */
    protected String packageName; //plugin package name
    private final String apkPath; //plugin apk file path
    protected String pluginId;
    protected PluginConfig options;
    protected String libDir; //lib file path
    /**
     * common lock for async
     */
    private final byte[] lock = new byte[0];
    private boolean loaded = false;
    protected File pluginFile;
    protected PluginListener listener;

    public Plugin(String apkPath) {
        this.apkPath = apkPath;
        // The id starts out equal to the apk path, and setPluginId can replace it later.
        this.pluginId = apkPath;
        options = PluginManager.getInstance().getConfig();
    }

    public Plugin setListener(PluginListener listener) {
        this.listener = listener;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public abstract void load(Context context, String dexOptPath) throws PluginError.LoadError;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setLibDir(String libDir) {
        this.libDir = libDir;
    }

    /**
     * Returns at once when the flag is already true; otherwise it reads the flag again while
     * holding the lock that markLoaded writes under.
     */
    public final boolean isLoaded() {
        if (loaded) {
            return true;
        }

        synchronized (this.lock) {
            return loaded;
        }
    }

    public final String getLibDir() {
        return libDir;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * set plugin loaded, this method is thread safe.
     */
    public final void markLoaded() {
        if (loaded) {
            return;
        }

        synchronized (this.lock) {
            loaded = true;
        }
    }

    public String getApkPath() {
        return apkPath;
    }

    @Override
    public String toString() {
        return "Plugin{" +
                ", ApkPath = '" + apkPath + '\'' +
                '}';
    }
}
