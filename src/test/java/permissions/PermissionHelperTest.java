/*
 * Checks PermissionHelper.onRequestPermissionsResult with a receiver that records each callback as
 * a string. The order and contents of all calls can then be compared as one list.
 */
package permissions;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Each callback appends one entry. afterGrant is bound to request code 7, the code the test
     * uses.
     */
    public static class Receiver implements PermissionHelper.PermissionCallbacks {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            calls.add("granted " + requestCode + " " + perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            calls.add("denied " + requestCode + " " + perms);
        }

        @Override
        public void onRequestAborted(int requestCode) {
            calls.add("aborted " + requestCode);
        }

        /**
         * Adds "after" only when nothing in request 7 is denied, so the partial grant below must
         * leave it out.
         */
        @AfterPermissionGranted(7)
        public void afterGrant() {
            calls.add("after");
        }
    }

    @Test
    public void partialGrantReportsBothListsAndRunsNoAnnotatedMethod() {
        Receiver receiver = new Receiver();
        // Three permissions with b denied: a and c go to granted and b to denied, in input order.
        PermissionHelper.onRequestPermissionsResult(7, new String[]{"a", "b", "c"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_GRANTED}, receiver);
        // Granted comes before denied, and the missing "after" entry shows the annotated method
        // didn't run.
        assertEquals(Arrays.asList("granted 7 [a, c]", "denied 7 [b]"), receiver.calls);
    }
}
