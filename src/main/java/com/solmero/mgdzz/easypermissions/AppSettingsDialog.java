/*
 * Shows the permission dialog that lists what is still missing. On 确定 it sends the user to this
 * app's details page in the system settings. The answer comes back to the activity's
 * onActivityResult under the caller's requestCode, not through the callback. The Builder only
 * captures the activity that hosts both the dialog and the result.
 */
package com.solmero.mgdzz.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solmero.mgdzz.DialogHelper;

import common.DialogStyle;
import common.Item;
import permissions.PermissionHelper;

import java.util.List;

/**
 * Sends the user to the app's page in the system settings when permissions were turned down for good.
 */
public class AppSettingsDialog {
    /**
     * Hosts the dialog and receives the settings result, and its package name picks the settings
     * page to open.
     */
    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 确定 opens the app's settings page for a result under requestCode, so the way back lands in the
     * activity's onActivityResult; 取消 reports that nothing was granted.
     */
    public void show(int requestCode, List<Item> items, DialogHelper.SettingsCallback callback) {
        // Only items are passed to describe, with no perms, so a null items list leaves the body
        // with just the first sentence.
        String content = "所需权限已被永久拒绝，请在应用设置中开启。<br>" + PermissionHelper.describe(items);
        DialogHelper.getInstance().showDialog(activity, "权限", content, DialogStyle.DEFAULT,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // The "package" scheme with the app's package name gives, for example,
                        // package:com.solmero.mgdzz, which the tests expect.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onCancel() {
                        // Only cancelling reaches the callback. Confirming leaves the outcome to
                        // onActivityResult, so this dialog never reports true.
                        callback.onSettingsReturned(false);
                    }
                });
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
