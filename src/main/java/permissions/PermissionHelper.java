/*
 * Wraps the platform's runtime permission calls in static helpers. A request first checks whether
 * the system wants a rationale; if it does, a DialogHelper dialog explains the request before the
 * system is asked. The activity passes the system's answer on to onRequestPermissionsResult. There
 * it is split into granted and denied lists for each receiver that implements PermissionCallbacks,
 * and only a fully granted request runs the AfterPermissionGranted methods. somePermanentlyDenied
 * means something only after a denial, because before any request the system also shows no
 * rationale.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solmero.mgdzz.DialogHelper;

import common.DialogStyle;
import common.Item;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for runtime permissions, and hands the system's answer to the callbacks.
 */
public final class PermissionHelper {

    /**
     * A receiver gets granted or denied only when that list is non-empty, and gets aborted only
     * for an empty result.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onRequestAborted(int requestCode);
    }

    /**
     * Found through instanceof on the host, so a host doesn't have to implement it.
     */
    public interface RationaleCallbacks {
        void onPermissionRationale(int requestCode);

        void onRequestDenied(int requestCode);
    }

    private PermissionHelper() {
    }

    /**
     * Stops at the first permission not granted, and gives true when no perms are passed.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for perms. Where it wants a rationale for one of them, a dialog titled
     * rationale explains the request first; its 确定 asks, its 取消 tells the host the request was denied.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, List<Item> items, String... perms) {
        // When no permission needs a rationale, the request goes straight to the system, with no
        // dialog and no RationaleCallbacks call.
        if (!wantsRationale(host, perms)) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        // Called before the dialog shows, so the host hears of the rationale even if the user then
        // cancels.
        if (host instanceof RationaleCallbacks) {
            ((RationaleCallbacks) host).onPermissionRationale(requestCode);
        }
        DialogHelper.getInstance().showDialog(host, rationale, describe(items, perms), DialogStyle.DEFAULT,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // Uses the same perms and requestCode as the first call, so the answer
                        // reaches the same handling in onRequestPermissionsResult.
                        host.requestPermissions(perms, requestCode);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling never asks the system, so no onRequestPermissionsResult
                        // follows, and a host without RationaleCallbacks is told nothing.
                        if (host instanceof RationaleCallbacks) {
                            ((RationaleCallbacks) host).onRequestDenied(requestCode);
                        }
                    }
                });
    }

    /**
     * After a denial, a permission that the system gives no rationale for any more was turned down for good.
     */
    public static boolean somePermanentlyDenied(Activity host, List<String> perms) {
        // Gives true as soon as one permission shows no rationale. For [a, b] where only a shows
        // one, the result is true. An empty list gives false.
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One permission wanting a rationale is enough to show the dialog for all of them.
     */
    private static boolean wantsRationale(Activity host, String... perms) {
        for (String perm : perms) {
            if (host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lines a dialog shows for what is asked: each item where items are given, else the permission names.
     */
    public static String describe(List<Item> items, String... perms) {
        StringBuilder text = new StringBuilder();
        // When items are given, perms are ignored entirely, even if the two lists differ.
        if (items != null) {
            for (Item item : items) {
                // For example, Item("Storage", "save files") adds "Storage：save files<br>", with
                // the full-width colon.
                text.append(item.name).append("：").append(item.description).append("<br>");
            }
        } else {
            for (String perm : perms) {
                text.append(perm).append("<br>");
            }
        }
        return text.toString();
    }

    /**
     * Empty results mean the request was interrupted. Otherwise the granted and the denied
     * permissions are reported, and when none was denied, the receivers' methods marked
     * {@link AfterPermissionGranted} with requestCode are run.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // The system reports an interrupted request as empty arrays. Receivers without
        // PermissionCallbacks get nothing here, and no annotated method runs.
        if (grantResults.length == 0) {
            for (Object receiver : receivers) {
                if (receiver instanceof PermissionCallbacks) {
                    ((PermissionCallbacks) receiver).onRequestAborted(requestCode);
                }
            }
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Walks the two arrays as parallel lists. For a, b, c with granted, denied, granted, the
        // result is granted [a, c] and denied [b], and input order is kept.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Every receiver gets the same two lists, always granted before denied.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
            // Runs for any receiver, including ones without PermissionCallbacks, but only when
            // nothing was denied.
            if (denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // getMethods lists public methods, inherited ones included. A marked method that takes
        // parameters is skipped without notice.
        for (Method method : receiver.getClass().getMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode && method.getParameterCount() == 0) {
                try {
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    // If a marked method throws, its InvocationTargetException is rethrown here.
                    // Receivers after this one are then not handled.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
