/*
 * Activity whose onCreate only calls the superclass and sets no content.
 */
package com.talrobex.superboost.addon.arm64;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
