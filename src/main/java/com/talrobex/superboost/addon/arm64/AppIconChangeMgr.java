/*
 * Disables the add-on's launcher activity through the package manager so its icon leaves the
 * launcher. A single lazily created instance carries the call and holds no other state.
 */
package com.talrobex.superboost.addon.arm64;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Shows or hides the add-on's own launcher icon.
 */
public class AppIconChangeMgr {

    private static AppIconChangeMgr sInstance;

    /**
     * Synchronized so that two threads calling it first at the same time still share one instance.
     */
    public static synchronized AppIconChangeMgr getInstance() {
        if (sInstance == null) {
            sInstance = new AppIconChangeMgr();
        }
        return sInstance;
    }

    /**
     * Hides the launcher icon by disabling the launcher activity, once the main app has taken over.
     */
    public void hideAppLockIcon() {
        Context context = App.context();
        // DONT_KILL_APP leaves the running process alive, so the caller can go on after the icon
        // is disabled.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, SplashActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
