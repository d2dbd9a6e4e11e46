/*
 * Builds the app's two-button alert dialogs through one shared instance. Callers pick the theme
 * with a DialogStyle and get the button presses back through a ButtonCallback.
 */
package com.solmero.mgdzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

import common.DialogStyle;

/**
 * Shows the app's confirm/cancel dialogs.
 */
public class DialogHelper {
    /**
     * Created when the class loads and holds no state, so every caller shares the same instance.
     */
    private static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * The dialog can't be dismissed by back or an outside touch, so a press on one of its two
     * buttons is what reaches these methods.
     */
    public interface ButtonCallback {
        void onConfirm();

        void onCancel();
    }

    public interface SettingsCallback {
        /**
         * AppSettingsDialog passes false here when its dialog is cancelled.
         */
        void onSettingsReturned(boolean isGrant);
    }

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a dialog that can't be cancelled: only 确定 or 取消 closes it. The content is HTML.
     */
    public void showDialog(Activity activity, String title, String content, DialogStyle style, ButtonCallback callback) {
        // Html.fromHtml turns the <br> separators that PermissionHelper.describe writes into line
        // breaks.
        new AlertDialog.Builder(activity, style.theme)
                .setTitle(title)
                .setMessage(Html.fromHtml(content))
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
    }
}
