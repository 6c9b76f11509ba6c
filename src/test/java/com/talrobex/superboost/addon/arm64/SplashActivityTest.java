/*
 * Robolectric tests of SplashActivity's start-up paths. With the main app installed, it forwards
 * there with the channel, disables its own launcher entry and finishes. Without the main app, a
 * prompt offers the Play page, and confirming, closing or backing out each finish the activity.
 * Each test launches a fresh activity and reads started intents and the latest dialog from
 * Robolectric's shadows.
 */
package com.talrobex.superboost.addon.arm64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * This is the same query AppUtil builds, so both the store link and the web link can be
     * checked against it.
     */
    private static final String DETAILS = "details?id=" + BuildConfig.PACKAGE_NAME_32BIT
            + "&referrer=utm_source%3D" + BuildConfig.CHANNEL;

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs whatever the click posted, such as dismissal callbacks, before
     * the caller asserts. CommonPromptDialogTest reuses this helper.
     */
    static void click(Dialog prompt, int id) {
        prompt.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchWithMainAppForwardsToItAndHidesOwnIcon() {
        ComponentName main = Launch.installMainApp();
        SplashActivity activity = launch();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertEquals(BuildConfig.CHANNEL, started.getStringExtra("key_from"));
        // The forward carries NEW_TASK and the channel under key_from. The disabled component
        // setting shows the launcher entry was turned off.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SplashActivity.class)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithoutMainAppShowsPrompt() {
        SplashActivity activity = launch();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.download_main_app_title), text(prompt, R.id.tv_title));
        assertEquals(app.getString(R.string.download_main_app_desc), text(prompt, R.id.tv_msg));
        assertEquals(app.getString(R.string.ok), text(prompt, R.id.btn_confirm));
        // The cancel button is left without text, the close icon is visible, and the activity
        // stays open until the user acts.
        assertEquals("", text(prompt, R.id.btn_cancel));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.btn_close).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void okOpensGooglePlayDetails() {
        SplashActivity activity = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt, R.id.btn_confirm);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://" + DETAILS), started.getData());
        assertEquals("com.android.vending", started.getPackage());
        // Confirming both dismisses the prompt and finishes the splash activity.
        assertFalse(prompt.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okWithoutPlayStoreOpensPlayWebsite() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + DETAILS));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market intent therefore fails, and only the registered
        // browser can take the web link.
        shadowOf(app).checkActivities(true);

        launch();
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);

        // The started intent carries the web URL, showing that the fallback ran.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void closeIconOrBackClosesPromptAndFinishes() {
        SplashActivity closed = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt, R.id.btn_close);
        assertFalse(prompt.isShowing());
        assertTrue(closed.isFinishing());

        SplashActivity backed = launch();
        prompt = ShadowDialog.getLatestDialog();
        prompt.onBackPressed();
        // Back goes through the dialog's cancel path, whose callbacks arrive on the looper, so the
        // looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertTrue(backed.isFinishing());

        // Neither closing path starts another activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
