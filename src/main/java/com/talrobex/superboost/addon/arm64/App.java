/*
 * Application subclass that stores itself in a static field for global access and gives its
 * delegate superclass the 32-bit package name from BuildConfig.
 */
package com.talrobex.superboost.addon.arm64;

import android.content.Context;

import com.lody.virtual.DelegateApplication64Bit;

public class App extends DelegateApplication64Bit {

    private static App mInstance;

    public static App instance() {
        return mInstance;
    }

    public static Context context() {
        // Throws a NullPointerException if called before attachBaseContext has run.
        return mInstance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        mInstance = this;
        super.attachBaseContext(base);
    }

    @Override
    protected String get32BitPackageName() {
        return BuildConfig.PACKAGE_NAME_32BIT;
    }
}
