/*
 * Robolectric checks that the running Application is App and that its static accessors return that
 * same object. They also check that App names the main package from the build config, and that
 * DebugActivity starts with an empty content view and no action bar.
 */
package com.talrobex.superboost.addon.arm64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationIsAppAndGivesMainPackage() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance());
        assertSame(app, App.context());
        assertEquals(BuildConfig.PACKAGE_NAME_32BIT, app.get32BitPackageName());
    }

    @Test
    public void debugActivityOpensEmptyInAppTheme() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // android.R.id.content is the frame that setContentView fills, so zero children means no
        // layout was set.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertNull(activity.getActionBar());
    }
}
