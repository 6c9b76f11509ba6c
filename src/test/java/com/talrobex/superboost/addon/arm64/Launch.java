/*
 * A runnable test that mimics a launcher start. It can first register the main app with a launcher
 * activity in Robolectric's package manager. It then resolves this app's own launch intent to its
 * activity class and starts it. Finally it prints either the intent the activity forwarded to or
 * the non-empty texts of the prompt it showed. installMainApp is also used by SplashActivityTest.
 */
package com.talrobex.superboost.addon.arm64;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the app as a launcher would, and prints what the user then sees:
 * {@code mvn -B test -Dtest=Launch}; with {@code -Dmain.app=installed} the main app is installed first.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Installs the main app with one launcher activity, as on a device that has it. */
    static ComponentName installMainApp() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(BuildConfig.PACKAGE_NAME_32BIT, BuildConfig.PACKAGE_NAME_32BIT + ".MainActivity");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what lets a launcher-intent query find the activity; adding
        // the activity alone gives it no filter to match.
        packageManager.addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        if ("installed".equals(System.getProperty("main.app"))) {
            installMainApp();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity only by class name, so it is loaded by reflection
        // to start whichever activity the manifest declares.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(activity, launch).setup();

        // A started activity means the launch was forwarded, so no prompt is read.
        Intent forwarded = shadowOf(app).getNextStartedActivity();
        if (forwarded != null) {
            System.out.println("Forwarded to: " + forwarded.toUri(0));
            return;
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.tv_title, R.id.tv_msg, R.id.btn_cancel, R.id.btn_confirm}) {
            CharSequence text = ((TextView) prompt.findViewById(id)).getText();
            // Empty views, such as a button given no text, are skipped.
            if (text.length() > 0) {
                System.out.println(app.getResources().getResourceEntryName(id) + ": " + text);
            }
        }
    }
}
