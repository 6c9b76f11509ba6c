/*
 * Robolectric tests of CommonPromptDialog.Builder on a live DebugActivity. Each test sets options,
 * creates or shows a dialog, and checks its views, listener calls and dismissal. One builder per
 * test instance keeps its options across show() calls. The recorder listener appends each dialog
 * and button code to events, so the calls can be checked in order.
 */
package com.talrobex.superboost.addon.arm64;

import static com.talrobex.superboost.addon.arm64.SplashActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonPromptDialogTest {

    private final CommonPromptDialog.Builder builder =
            new CommonPromptDialog.Builder(Robolectric.buildActivity(DebugActivity.class).setup().get());
    private final List<Object> events = new ArrayList<>();
    /**
     * Each click adds two entries, so events.get(0) is the dialog and events.get(1) is the boxed
     * button code.
     */
    private final DialogInterface.OnClickListener recorder = (dialog, which) -> {
        events.add(dialog);
        events.add(which);
    };

    @Test
    public void buttonsNotifyTheirListenerThenDismiss() {
        builder.setCancelButton("No", recorder).setConfirmButton("Yes", recorder)
                .setShowClose(true).setCloseButtonClickListener(recorder);
        int[][] cases = {
                {R.id.btn_confirm, CommonPromptDialog.BUTTON_CONFIRM},
                {R.id.btn_cancel, CommonPromptDialog.BUTTON_CANCEL},
                {R.id.btn_close, CommonPromptDialog.BUTTON_CLOSE}};
        for (int[] c : cases) {
            // The builder is reused, so each case shows a fresh dialog and starts from an empty
            // record.
            events.clear();
            CommonPromptDialog dialog = builder.show();
            click(dialog, c[0]);
            assertSame(dialog, events.get(0));
            assertEquals(c[1], events.get(1));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void buttonWithoutListenerDoesNothing() {
        // Cancel gets text but no listener, and close is never enabled. Clicking either must leave
        // the dialog up and record nothing, and close stays GONE.
        CommonPromptDialog dialog = builder.setCancelButtonText("No")
                .setConfirmButton("Yes", recorder).show();
        click(dialog, R.id.btn_cancel);
        click(dialog, R.id.btn_close);
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void contentViewTakesMessagePlace() {
        TextView content = new TextView(builder.mParams.mContext);
        CommonPromptDialog dialog = builder.setMessage("msg").setContentView(content).create();
        ViewGroup container = dialog.findViewById(R.id.container);
        // Once a content view is set, the message view is gone even though setMessage was called,
        // and the container holds only the given view.
        assertNull(dialog.findViewById(R.id.tv_msg));
        assertEquals(1, container.getChildCount());
        assertSame(content, container.getChildAt(0));
    }

    @Test
    public void zeroColourOrSizeIsNotApplied() {
        CommonPromptDialog dialog = builder.setTitle("T").setTitleColor(Color.RED).setTitleTextSize(30)
                .setMessageColor(0).setMessageTextSize(0).create();
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView message = dialog.findViewById(R.id.tv_msg);
        assertEquals(Color.RED, title.getCurrentTextColor());
        // getTextSize returns pixels, and dividing by scaledDensity gives back sp. For example, 30
        // sp at scale 2 is 60 px, and 60 / 2 = 30.
        assertEquals(30f, title.getTextSize() / title.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(dialog.getContext().getColor(R.color.color_dialog_msg), message.getCurrentTextColor());
        // 15 sp is the size the message keeps when 0 is passed.
        assertEquals(15f, message.getTextSize() / message.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void backCancelsOnlyWhenCancelable() {
        CommonPromptDialog fixed = builder.setCancelable(false).show();
        fixed.onBackPressed();
        assertTrue(fixed.isShowing());

        CommonPromptDialog dialog = builder.setCancelable(true)
                .setOnCancelListener(events::add).setOnDismissListener(events::add).show();
        dialog.onBackPressed();
        // Cancel and dismiss callbacks are delivered through the main looper. It is idled so both
        // have fired, each with the dialog, before events is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(dialog, dialog), events);
    }

    @Test
    public void backgroundTitleIconAndGravityAreShown() {
        ColorDrawable background = new ColorDrawable(Color.BLUE);
        ColorDrawable icon = new ColorDrawable(Color.GREEN);
        CommonPromptDialog dialog = builder.setBackground(background).setTitleIcon(icon)
                .setTitleGravity(Gravity.CENTER).show();
        // The background goes on the window's decor view, the icon on the start side of the title
        // text, and the gravity on the title layout.
        assertSame(background, dialog.getWindow().getDecorView().getBackground());
        assertSame(icon, ((TextView) dialog.findViewById(R.id.tv_title)).getCompoundDrawablesRelative()[0]);
        assertEquals(Gravity.CENTER, ((RelativeLayout) dialog.findViewById(R.id.layout_title)).getGravity());
    }
}
