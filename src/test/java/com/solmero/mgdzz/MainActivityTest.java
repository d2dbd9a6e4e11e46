/*
 * Drives MainActivity under Robolectric through its start-up flow. The steps are the
 * privacy-policy dialog, the system request for storage and phone state under code 125, the
 * rationale or settings dialog after a denial, and finally the start of UnityPlayerActivity.
 * Helpers press buttons on the latest AlertDialog and idle the main looper so posted work runs
 * before checking. Each outcome is read back from shadows: the last permission request, the next
 * started activity, the latest toast and whether the activity is finishing.
 */
package com.solmero.mgdzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String[] BOTH = {STORAGE, PHONE};
    /**
     * The toast text expected when the activity closes after a denial.
     */
    private static final String DENIED_TOAST = "必要的权限被禁止，部分功能可能无法正常使用";

    /**
     * Permission grants and rationale flags are set on this application's shadow.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private static MainActivity start() {
        // setup() runs the activity through its start-up lifecycle, so the policy dialog is
        // already showing when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts MainActivity and accepts the privacy policy. */
    private static MainActivity acceptPolicy() {
        MainActivity activity = start();
        // The first dialog shown is the privacy policy, as startShowsLayoutAndPrivacyPolicy
        // checks.
        click(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    private static AlertDialog click(int button) {
        // Always acts on the most recently shown dialog, so callers must click in the order the
        // dialogs appear.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main looper, such as the next dialog or request,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static void assertOpensGame(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    private static void assertNoGame(MainActivity activity) {
        // Drains every started intent. An intent without a component, such as the settings one,
        // compares as null.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(UnityPlayerActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    private static void assertClosedWithToast(MainActivity activity) {
        // Both must hold: the toast text and the finishing state.
        assertEquals(DENIED_TOAST, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Accepts the policy without the permissions, then answers the system's request. */
    private MainActivity answer(int storage, int phone) {
        // Nothing is granted beforehand, so accepting makes a system request. The test then
        // answers in the system's place, with code 125 and the permissions in BOTH order.
        MainActivity activity = acceptPolicy();
        activity.onRequestPermissionsResult(125, BOTH, new int[]{storage, phone});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity denyPhoneWithRationale() {
        // Only PHONE reports a rationale, so its denial is not treated as permanent. Both dialogs
        // carry the title 权限, so the clicks in the callers are what tell them apart.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        MainActivity activity = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals("权限", latestDialogTitle());
        return activity;
    }

    private MainActivity openSettingsDialog() {
        // No rationale flag is set, so the denials count as permanent. The tests that call this
        // confirm it is the settings dialog through the intent its 确定 starts.
        MainActivity activity = answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("权限", latestDialogTitle());
        return activity;
    }

    @Test
    public void startShowsLayoutAndPrivacyPolicy() {
        MainActivity activity = start();
        // Checks that exactly one view was set as the activity's content.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", latestDialogTitle());
        // Checks only one fragment of the policy text.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("本隐私政策不适用于其他独立第三方"));
    }

    @Test
    public void refusingPolicyClosesActivity() {
        MainActivity activity = start();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingPolicyWithPermissionsOpensGame() {
        // Granting before start means accepting skips the system request and goes straight to the
        // game.
        shadowOf(application).grantPermissions(BOTH);
        MainActivity activity = acceptPolicy();
        assertOpensGame(activity);
    }

    @Test
    public void acceptingPolicyWithoutPermissionsAsksSystem() {
        MainActivity activity = acceptPolicy();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(125, request.requestCode);
        assertEquals(Arrays.asList(BOTH), Arrays.asList(request.requestedPermissions));
        assertNoGame(activity);
    }

    @Test
    public void grantingBothOpensGame() {
        MainActivity activity = acceptPolicy();
        // Also grants on the shadow, so the actual permission state matches the reported result.
        shadowOf(application).grantPermissions(BOTH);
        activity.onRequestPermissionsResult(125, BOTH,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpensGame(activity);
    }

    @Test
    public void rationaleConfirmAsksAgain() {
        MainActivity activity = denyPhoneWithRationale();
        // Remembers the request made on accepting the policy. assertNotSame then shows that 确定
        // made a new request and the test isn't reading the old one.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(125, again.requestCode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rationaleCancelClosesActivity() {
        MainActivity activity = denyPhoneWithRationale();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertClosedWithToast(activity);
    }

    @Test
    public void interruptedRequestClosesActivity() {
        MainActivity activity = acceptPolicy();
        // Empty arrays are how an interrupted request is reported, and PermissionHelper turns them
        // into onRequestAborted.
        activity.onRequestPermissionsResult(125, new String[0], new int[0]);
        assertClosedWithToast(activity);
    }

    @Test
    public void permanentDenialOpensSettingsForResult() {
        MainActivity activity = openSettingsDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        // 确定 on the settings dialog starts the settings page for a result under the same code,
        // 125.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(125, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.fromParts("package", "com.solmero.mgdzz", null), started.intent.getData());
    }

    @Test
    public void returnFromSettingsWithPermissionsOpensGame() {
        MainActivity activity = openSettingsDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Grants while the user is on the settings page, so on return the activity has to re-check
        // the actual state rather than the earlier denial.
        shadowOf(application).grantPermissions(BOTH);
        // The result code is RESULT_CANCELED, so the game may open only if the return ignores the
        // code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertOpensGame(activity);
    }

    @Test
    public void returnFromSettingsWithoutPermissionsAsksAgain() {
        MainActivity activity = openSettingsDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Coming back without the permissions must make a fresh system request, not close the
        // activity.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertNoGame(activity);
    }

    @Test
    public void cancellingSettingsDialogClosesActivity() {
        MainActivity activity = openSettingsDialog();
        click(DialogInterface.BUTTON_NEGATIVE);
        // Unlike a cancelled rationale, this checks only that the activity finishes, not the
        // toast.
        assertTrue(activity.isFinishing());
    }
}
