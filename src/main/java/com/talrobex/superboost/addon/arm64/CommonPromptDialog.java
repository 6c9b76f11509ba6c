/*
 * Builds a custom prompt dialog with a title, a message or custom content view, confirm and cancel
 * buttons and an optional close icon. Callers chain Builder setters, which only record values in
 * an AlertParams. create() then constructs the dialog, sets cancelability and lets
 * AlertParams.apply copy every value that was set onto the views. Clicks go through one shared
 * View.OnClickListener. It sends a copy of the clicked button's stored Message to ButtonHandler,
 * which calls the caller's DialogInterface.OnClickListener. It then queues a dismiss message, so a
 * button with a listener always closes the dialog after its listener runs.
 */
package com.talrobex.superboost.addon.arm64;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 通用提示Dialog（提交dialog）<br/>
 * 支持自定义内容布局<br/>
 */
public class CommonPromptDialog extends Dialog {

    /**
     * 确认按钮的id
     */
    public static final int BUTTON_CONFIRM = -1;

    /**
     * 取消按钮的id
     */
    public static final int BUTTON_CANCEL = -2;

    /**
     * 关闭按钮的id
     */
    public static final int BUTTON_CLOSE = -3;

    /**
     * View references looked up once in the constructor; the layout must contain each of these
     * ids.
     */
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private RelativeLayout mTitleLayout;
    private LinearLayout mContainer;
    private ImageView mIvClose;

    /**
     * Template messages built by the set*ClickListener methods, with what set to a BUTTON_* id and
     * obj set to the listener. Each click sends a copy made by Message.obtain, so the template
     * stays reusable for later clicks.
     */
    private Message mConfirmButtonMessage;
    private Message mCancelButtonMessage;
    private Message mCloseButtonMessage;

    /**
     * Created by the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs the dialog.
     */
    Handler mHandler;

    /**
     * Only attached to buttons that were given a listener, so this runs just for those buttons.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        public void onClick(View v) {
            Message m = null;
            // The view id picks the button, and a template must exist for it; otherwise no
            // listener message is sent, but the dismiss below is still queued.
            if (v.getId() == R.id.btn_confirm && mConfirmButtonMessage != null) {
                m = Message.obtain(mConfirmButtonMessage);
            } else if (v.getId() == R.id.btn_cancel && mCancelButtonMessage != null) {
                m = Message.obtain(mCancelButtonMessage);
            } else if (v.getId() == R.id.btn_close && mCloseButtonMessage != null) {
                m = Message.obtain(mCloseButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are
            // executed
            mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, CommonPromptDialog.this)
                    .sendToTarget();
        }
    };

    /**
     * Private, so dialogs are made only through Builder.create, which then applies the collected
     * parameters.
     */
    private CommonPromptDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_common_prompt);
        mTitleLayout = findViewById(R.id.layout_title);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTvMsg = findViewById(R.id.tv_msg);
        mIvClose = findViewById(R.id.btn_close);
        mContainer = findViewById(R.id.container);

        // The handler gets this dialog only through a weak reference.
        mHandler = new ButtonHandler(this);
    }


    /**
     * Overloads Dialog.setTitle with a String parameter, so String arguments set the custom title
     * view. An argument typed as CharSequence still resolves to Dialog's own window title instead.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Shows the icon at the start of the title.
     */
    public void setTitleIcon(Drawable icon) {
        // The top, end and bottom drawable slots are cleared to null.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setTitleGravity(int gravity) {
        // Applies to the RelativeLayout that wraps the title, moving the title within it.
        mTitleLayout.setGravity(gravity);
    }

    public void setMessage(String msg) {
        mTvMsg.setText(msg);
    }

    public void setCancelButtonText(String cancelButtonText) {
        mBtnCancel.setText(cancelButtonText);
    }

    public void setConfirmButtonText(String confirmButtonText) {
        mBtnConfirm.setText(confirmButtonText);
    }

    /**
     * Only the first listener is kept, because the template message is created once; a later call
     * with another listener still dispatches the first. apply() calls this only with a non-null
     * listener.
     */
    public void setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
        if (mCancelButtonMessage == null) {
            mCancelButtonMessage = mHandler.obtainMessage(BUTTON_CANCEL, listener);
        }
        // Attaching the shared handler is what makes the button react; without this call, clicking
        // the button neither notifies anyone nor dismisses the dialog.
        mBtnCancel.setOnClickListener(mButtonHandler);
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
        if (mConfirmButtonMessage == null) {
            mConfirmButtonMessage = mHandler.obtainMessage(BUTTON_CONFIRM, listener);
        }
        mBtnConfirm.setOnClickListener(mButtonHandler);
    }

    public void setCloseButtonClickListener(DialogInterface.OnClickListener listener) {
        if (mCloseButtonMessage == null) {
            mCloseButtonMessage = mHandler.obtainMessage(BUTTON_CLOSE, listener);
        }
        mIvClose.setOnClickListener(mButtonHandler);
    }

    /**
     * Clears earlier children so the container holds only the newest view.
     */
    public void setContentMsgView(View view) {
        if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
        mContainer.addView(view);
    }

    public void setCancelButtonTextColor(int color) {
        mBtnCancel.setTextColor(color);
    }

    public void setConfirmTextColor(int color) {
        mBtnConfirm.setTextColor(color);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setMessageColor(int color) {
        mTvMsg.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    public void setTitleTextSize(int size) {
        mTvTitle.setTextSize(size);
    }

    public void setMessageTextSize(int size) {
        mTvMsg.setTextSize(size);
    }

    public void setCancelButtonTextSize(int size) {
        mBtnCancel.setTextSize(size);
    }

    public void setConfirmButtonTextSize(int size) {
        mBtnConfirm.setTextSize(size);
    }

    /**
     * GONE, not INVISIBLE, so a hidden close icon takes no layout space.
     */
    public void setShowClose(boolean show) {
        mIvClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Static nested class, so it holds no implicit reference to the dialog and reaches it only
     * through the weak reference.
     */
    private static final class ButtonHandler extends Handler {
        // Button clicks have Message.what as one of the BUTTON_* constants
        private static final int MSG_DISMISS_DIALOG = 1;

        /**
         * Set once in the constructor to the owning dialog.
         */
        private WeakReference<DialogInterface> mDialog;

        public ButtonHandler(DialogInterface dialog) {
            mDialog = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The positive MSG_DISMISS_DIALOG value cannot clash with the negative BUTTON_* ids.
            // Button messages carry the listener in obj and pass the weakly held dialog, which is
            // null once it has been collected. The dismiss message carries the dialog itself in
            // obj.
            switch (msg.what) {

                case BUTTON_CONFIRM:
                case BUTTON_CANCEL:
                case BUTTON_CLOSE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    /**
     * Common Prompt Dialog Params
     */
    public static class AlertParams {
        /**
         * Holds every Builder setting; null or 0 means not set, and apply() skips those fields.
         */
        public Context mContext;
        public String mTitle;
        public Drawable mTitleIcon;
        /**
         * Defaults to 0, the value of Gravity.NO_GRAVITY, so an unset gravity leaves the layout's
         * own.
         */
        public int mTitleGravity;
        public String mMessage;
        /**
         * Read by Builder.create, not by apply, and true unless setCancelable(false) is called.
         */
        public boolean mCancelable = true;
        public String mCancelButtonText;
        public DialogInterface.OnClickListener mCancelButtonClickListener;
        public DialogInterface.OnClickListener mConfirmButtonClickListener;
        public String mConfirmButtonText;
        public View mContentView;
        public Drawable mBackgroundDrawable;
        /**
         * For colors and text sizes, 0 is the unset marker. Colour 0 (fully transparent) or size 0
         * therefore cannot be set through the builder.
         */
        public int mCancelTextColor;
        public int mConfirmTextColor;
        public int mTitleTextColor;
        public int mMessageTextColor;
        /**
         * apply() always passes this on, so the close icon is hidden unless it is requested.
         */
        public boolean mShowClose = false;
        public DialogInterface.OnClickListener mCloseButtonClickListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public int mCancelButtonTextSize;
        public int mConfirmButtonTextSize;
        public int mTitleTextSize;
        public int mMessageTextSize;

        public AlertParams(Context context) {
            mContext = context;
        }

        /**
         * Copies only the set fields onto the dialog. A content view takes priority over the
         * message, so message text, color and size are ignored when both are given.
         */
        public void apply(CommonPromptDialog dialog) {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mTitleIcon != null) {
                dialog.setTitleIcon(mTitleIcon);
            }
            if (mTitleGravity != Gravity.NO_GRAVITY) {
                dialog.setTitleGravity(mTitleGravity);
            }

            // Example: setMessage("x") together with setContentView(v) shows v in the container
            // and never writes "x" to the message view.
            if (mMessage != null && mContentView == null) {
                dialog.setMessage(mMessage);
            }
            if (mCancelButtonText != null) {
                dialog.setCancelButtonText(mCancelButtonText);
            }
            if (mCancelButtonClickListener != null) {
                dialog.setCancelButtonClickListener(mCancelButtonClickListener);
            }
            if (mConfirmButtonText != null) {
                dialog.setConfirmButtonText(mConfirmButtonText);
            }
            if (mConfirmButtonClickListener != null) {
                dialog.setConfirmButtonClickListener(mConfirmButtonClickListener);
            }
            if (mContentView != null) {
                dialog.setContentMsgView(mContentView);
            }

            // Called unconditionally, unlike the other settings, so the icon's visibility always
            // follows mShowClose.
            dialog.setShowClose(mShowClose);
            // Attached even when mShowClose is false; the icon is then GONE, so the listener never
            // fires.
            if (mCloseButtonClickListener != null) {
                dialog.setCloseButtonClickListener(mCloseButtonClickListener);
            }

            if (checkIntParamValid(mCancelTextColor)) {
                dialog.setCancelButtonTextColor(mCancelTextColor);
            }
            if (checkIntParamValid(mConfirmTextColor)) {
                dialog.setConfirmTextColor(mConfirmTextColor);
            }
            if (checkIntParamValid(mTitleTextColor)) {
                dialog.setTitleColor(mTitleTextColor);
            }
            if (checkIntParamValid(mMessageTextColor) && mContentView == null) {
                dialog.setMessageColor(mMessageTextColor);
            }

            if (checkIntParamValid(mTitleTextSize)) {
                dialog.setTitleTextSize(mTitleTextSize);
            }
            if (checkIntParamValid(mMessageTextSize) && mContentView == null) {
                dialog.setMessageTextSize(mMessageTextSize);
            }
            if (checkIntParamValid(mConfirmButtonTextSize)) {
                dialog.setConfirmButtonTextSize(mConfirmButtonTextSize);
            }
            if (checkIntParamValid(mCancelButtonTextSize)) {
                dialog.setCancelButtonTextSize(mCancelButtonTextSize);
            }

            if (mBackgroundDrawable != null) {
                // Replaces the window background supplied by the custom_dialog style.
                dialog.getWindow().setBackgroundDrawable(mBackgroundDrawable);
            }
            if (mOnCancelListener != null) {
                dialog.setOnCancelListener(mOnCancelListener);
            }
            if (mOnDismissListener != null) {
                dialog.setOnDismissListener(mOnDismissListener);
            }
        }

        /**
         * Treats only 0 as unset, so negative values pass, including color ints whose alpha byte
         * is set.
         */
        private boolean checkIntParamValid(int i) {
            return i != 0;
        }
    }

    /**
     * Each setter overwrites one AlertParams field and returns the same Builder, so the last call
     * for a field wins.
     */
    public static class Builder {

        /**
         * Package-private holder that create() reads; setters only fill it.
         */
        AlertParams mParams;

        public Builder(Context context) {
            mParams = new AlertParams(context);
        }

        /**
         * Set the title text.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(String title) {
            mParams.mTitle = title;
            return this;
        }

        public Builder setTitleIcon(Drawable icon) {
            mParams.mTitleIcon = icon;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mParams.mTitleGravity = gravity;
            return this;
        }

        /**
         * Set the message text to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(String message) {
            mParams.mMessage = message;
            return this;
        }

        /**
         * Set the text of the cancel button and a listener to be invoked when it is pressed.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            // A null listener leaves the button showing its text but ignoring clicks, because its
            // click handler is never attached.
            mParams.mCancelButtonText = text;
            mParams.mCancelButtonClickListener = listener;
            return this;
        }

        /**
         * Set the text of the confirm button and a listener to be invoked when it is pressed.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setConfirmButton(String confirmButtonText, DialogInterface.OnClickListener listener) {
            mParams.mConfirmButtonText = confirmButtonText;
            mParams.mConfirmButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButtonText(String text) {
            mParams.mCancelButtonText = text;
            return this;
        }

        public Builder setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
            mParams.mCancelButtonClickListener = listener;
            return this;
        }

        public Builder setConfirmButtonText(String confirmButtonText) {
            mParams.mConfirmButtonText = confirmButtonText;
            return this;
        }

        public Builder setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
            mParams.mConfirmButtonClickListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the close button of the dialog is pressed.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCloseButtonClickListener(DialogInterface.OnClickListener listener) {
            mParams.mCloseButtonClickListener = listener;
            return this;
        }

        /**
         * Set the background drawable of the dialog's window, in place of the style's background.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setBackground(Drawable background) {
            mParams.mBackgroundDrawable = background;
            return this;
        }

        public Builder setContentView(View contentView) {
            mParams.mContentView = contentView;
            return this;
        }

        public Builder setCancelButtonTextColor(int color) {
            mParams.mCancelTextColor = color;
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            mParams.mConfirmTextColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            mParams.mTitleTextColor = color;
            return this;
        }

        public Builder setMessageColor(int color) {
            mParams.mMessageTextColor = color;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            mParams.mTitleTextSize = size;
            return this;
        }

        public Builder setMessageTextSize(int size) {
            mParams.mMessageTextSize = size;
            return this;
        }

        public Builder setCancelButtonTextSize(int size) {
            mParams.mCancelButtonTextSize = size;
            return this;
        }

        public Builder setConfirmButtonTextSize(int size) {
            mParams.mConfirmButtonTextSize = size;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mParams.mOnCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mParams.mOnDismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mParams.mCancelable = cancelable;
            return this;
        }

        public Builder setShowClose(boolean show) {
            mParams.mShowClose = show;
            return this;
        }

        /**
         * Creates a {@link CommonPromptDialog} with the arguments supplied to this builder.
         * <p>
         * Calling this method does not display the dialog. If no additional processing is needed,
         * {@link #show()} may be called instead to both create and display the dialog.
         */
        public CommonPromptDialog create() {
            // Touch-outside cancelling follows the same flag, so setCancelable(false) also stops
            // outside touches from closing the dialog.
            final CommonPromptDialog dialog = new CommonPromptDialog(mParams.mContext);
            dialog.setCancelable(mParams.mCancelable);
            dialog.setCanceledOnTouchOutside(mParams.mCancelable);
            // Applied after cancelability, so apply() cannot be overridden by these two calls.
            mParams.apply(dialog);
            return dialog;
        }

        /**
         * Creates a {@link CommonPromptDialog} with the arguments supplied to this builder and
         * {@link Dialog#show()}'s the dialog.
         */
        public CommonPromptDialog show() {
            // Returns the shown dialog so callers can dismiss it or change it later.
            CommonPromptDialog dlg = create();
            dlg.show();
            return dlg;
        }

    }

}
