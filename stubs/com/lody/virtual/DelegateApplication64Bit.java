package com.lody.virtual;

import android.app.Application;

/**
 * Stand-in for the 64-bit delegate application of an outside app-virtualization engine, which no
 * registry serves. It is a plain Application that only declares what App overrides.
 */
public abstract class DelegateApplication64Bit extends Application {

    /**
     * The package of the main (32-bit) app that this add-on serves.
     */
    protected abstract String get32BitPackageName();
}
