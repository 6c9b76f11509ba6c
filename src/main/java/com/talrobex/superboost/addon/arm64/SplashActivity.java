/*
 * Entry activity that asks AppUtil for an intent for the 32-bit package. If one comes back, it
 * starts that activity in a new task with the channel tag as the key_from extra. It then calls
 * AppIconChangeMgr.hideAppLockIcon and finishes. A null intent instead shows a CommonPromptDialog
 * asking to install the package. Its confirm button passes the package name and channel to
 * AppUtil.launchGooglePlayAppDetails, and any dismissal of the dialog finishes this activity.
 */
package com.talrobex.superboost.addon.arm64;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = AppUtil.queryIntentActivity(this, BuildConfig.PACKAGE_NAME_32BIT);
        if (intent == null) {
            showDownloadDialog();
        } else {
            intent.putExtra("key_from", BuildConfig.CHANNEL);
            // NEW_TASK makes the target start in a task of its own affinity rather than on top of
            // this splash's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AppIconChangeMgr.getInstance().hideAppLockIcon();
            // Finishing right after the launch keeps this splash out of the back stack.
            finish();
        }
    }

    private void showDownloadDialog() {
        CommonPromptDialog dialog = new CommonPromptDialog.Builder(this)
                .setTitle(getString(R.string.download_main_app_title))
                .setMessage(getString(R.string.download_main_app_desc))
                .setShowClose(true)
                .setCloseButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setConfirmButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installAppFromGooglePlay();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .create();
        dialog.show();
    }

    private void installAppFromGooglePlay() {
        AppUtil.launchGooglePlayAppDetails(this, BuildConfig.PACKAGE_NAME_32BIT, BuildConfig.CHANNEL);
    }
}
