/*
 * Builds intents that open other apps, as stateless static helpers. One asks the package manager
 * for a package's launcher activity and returns an explicit intent to it. The other opens a
 * package's Google Play details page in the store app, and falls back to the web page when the
 * store app cannot take the intent.
 */
package com.talrobex.superboost.addon.arm64;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds and opens other apps: the main app's launcher activity and its Google Play page.
 */
public class AppUtil {

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * Returns an intent that opens the launcher activity of the given package, or null when the
     * package has none (it is not installed).
     */
    public static Intent queryIntentActivity(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        // An empty result means the package is absent or declares no MAIN/LAUNCHER activity.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos.isEmpty()) {
            return null;
        }
        // With several launcher activities, the first match wins; naming its component makes the
        // returned intent explicit.
        ActivityInfo activity = infos.get(0).activityInfo;
        intent.setComponent(new ComponentName(activity.packageName, activity.name));
        return intent;
    }

    /**
     * Opens the package's details page in the Google Play app, or on the Google Play site when no
     * app takes the market link.
     */
    public static void launchGooglePlayAppDetails(Context context, String packageName, String channel) {
        // For channel "x" the query is details?id=pkg&referrer=utm_source%3Dx, with the referrer
        // already percent-encoded once. Both links share it.
        String query = "details?id=" + packageName + "&referrer=utm_source%3D" + channel;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }
}
