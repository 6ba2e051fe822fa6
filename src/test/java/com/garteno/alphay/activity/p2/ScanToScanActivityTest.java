/*
 * Drives the QR sign-in scanner screen under Robolectric against the test server. The helper
 * `enrol` posts an enrolment form straight to the server. The helper `scan` grants camera access,
 * builds a fresh screen and hands it a decoded QR result. The helper `awaitDialog` waits for a
 * confirm dialog newer than the one passed in. The sign-in test depends on the enrolment from
 * `enrol` being seen by the scan that follows, so `signIn` must come first and `enrol` before
 * `scan`.
 */
package com.garteno.alphay.activity.p2;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanToScanActivityTest {

    /** Enrols the signed-in user in a class straight through the server, as the detail screen would. */
    private static void enrol(String classId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start() + "/ahkj/api/saveTrainingClassSignNew.do").openConnection();
        // With `setDoOutput(true)` the connection sends the form body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // `Constant.userId` is only filled by `TestServer.signIn`, so calling this before
            // signing in posts an empty user. The name sent here is what the confirm dialog later
            // shows.
            out.write(("userId=" + Constant.userId + "&pid=" + classId + "&paytype=1&username=张三").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code is what sends the request. Any reply other than 200 fails the
        // test before any scan happens.
        assertEquals(200, c.getResponseCode());
    }

    private static ScanToScanActivity scan(String qr) {
        // Permission is granted before the screen is built, so setup goes straight to scanning
        // instead of asking, unlike the permission test below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).setup().get();
        // Toasts raised during setup are cleared, so the later assertions see only what the scan
        // result caused.
        ShadowToast.reset();
        activity.handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        return activity;
    }

    private static Dialog awaitDialog(Dialog before) {
        // The dialog must differ from `before` and contain the content view. A repeat scan
        // therefore cannot match the dialog left from the previous one, and passing null accepts
        // the first such dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_content_circle) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void enrolledTraineeScansTheClassCodeAndIsSignedIn() throws Exception {
        TestServer.signIn();
        enrol("tc1");
        ScanToScanActivity activity = scan("tc1");
        Dialog confirm = awaitDialog(null);
        String text = ((TextView) confirm.findViewById(R.id.tv_dg_content_circle)).getText().toString();
        // The text starts with the class title, then a trainee number made from the class id plus
        // a sequence, then the enrolled name.
        assertTrue(text, text.startsWith("管理提升班 学员编号：tc1-001 姓名：张三"));
        confirm.findViewById(R.id.tv_dg_ok_circle).performClick();
        // The screen only finishes after the server replies, so waiting on `isFinishing` puts the
        // toast check after the sign-in result.
        TestServer.await(activity::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // This second scan of the same code builds a new screen on the same day. Passing `confirm`
        // makes the wait skip the first dialog.
        activity = scan("tc1");
        awaitDialog(confirm).findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("a second sign-in the same day is refused", "今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeOfAClassNotEnrolledInIsRefusedAndScanningGoesOn() throws Exception {
        TestServer.signIn();
        ScanToScanActivity activity = scan("tc3");
        // A class the user is not enrolled in is refused with a toast only; no confirm dialog
        // opens.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您未报名该培训班", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the same instance can take another scan.
        assertFalse(activity.isFinishing());
        activity.handleResult(new Result("unknown", null, null, BarcodeFormat.QR_CODE));
        TestServer.await(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutCameraPermissionTheScreenAsksForIt() throws Exception {
        TestServer.startWithBaseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanToScanActivity activity = Robolectric.buildActivity(ScanToScanActivity.class).setup().get();
        // Only the first requested permission is checked. Denial before setup makes the screen ask
        // for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
