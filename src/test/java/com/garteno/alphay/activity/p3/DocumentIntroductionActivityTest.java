/*
 * Checks the document introduction screen. The helper `open` waits for the server's title, and
 * `read` presses the read button. The first test unlocks a paid document with points, then reads
 * it. Reading queues one DownloadManager request whose target path is kept as the button's tag,
 * and when the download completes a PDF viewer opens on that path. The topic's progress then
 * updates, and a reopened screen uses the cached file without a second download. The second test
 * covers the collect star, when it is shown (the show extra and a signed-in user), and a TYPE
 * extra under which reading needs no unlock.
 */
package com.garteno.alphay.activity.p3;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.webview.P5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentIntroductionActivityTest {

    private static DocumentIntroductionActivity open(Intent in) {
        DocumentIntroductionActivity a = Robolectric.buildActivity(DocumentIntroductionActivity.class, in).setup().get();
        final TextView title = a.findViewById(R.id.tv_document_title);
        TestServer.await(() -> title.getText().length() > 0);
        return a;
    }

    private static void read(DocumentIntroductionActivity a) {
        a.findViewById(R.id.btn_read_document).performClick();
    }

    @Test
    public void unlockThenReadDownloadsThePdfAndOpensIt() throws Exception {
        TestServer.signIn();
        // opened from the user's own topic t2, as its document tab does
        DocumentIntroductionActivity a = open(new Intent().putExtra("id", "d2").putExtra("show", true).putExtra("type", "2").putExtra("rid", "s1"));
        assertEquals("您需要支付15积分解锁", ((TextView) a.findViewById(R.id.tv_document_integral)).getText().toString());
        read(a);
        // Reading before unlocking is refused with a toast and queues no download.
        assertEquals("请先解锁", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_document_unlock).performClick();
        // OK on the unlock confirm spends the 15 points. Success is reported by a toast after the
        // server replies.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_ok_circle).performClick();
        TestServer.await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));

        read(a);
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        String path = a.findViewById(R.id.btn_read_document).getTag().toString();
        assertTrue(path.endsWith("/Download/u1/安全规范.pdf"));
        // the download service fetches the server's file where the app asked; its completion opens it
        final Intent[] viewer = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a local variable
        // cannot be assigned inside the lambda.
        TestServer.await(() -> (viewer[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(path, viewer[0].getStringExtra(P5WebActivity.INTENT_KEY_TYPE_URL));
        // ISO-8859-1 maps each byte to one character, so the "%PDF" prefix check reads the file's
        // first four bytes as the PDF header.
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1").startsWith("%PDF"));
        P5WebActivity p = Robolectric.buildActivity(P5WebActivity.class, viewer[0]).setup().get();
        // The viewer's title is the file name taken from the path.
        assertEquals("安全规范.pdf", ((TextView) p.findViewById(R.id.tv_title_name)).getText().toString());
        ExpertsDetailActivity topic = Robolectric.buildActivity(ExpertsDetailActivity.class, new Intent().putExtra("PID", "t2").putExtra("IS_MINE", true)).setup().get();
        final TextView content = topic.findViewById(R.id.ac_experts_detail_info_lable_second);
        // After one document of topic t2 is read, the topic reports 1 of 2 done.
        TestServer.await(() -> "课程内容(已完成1/2)".equals(content.getText().toString()));

        // The second screen has no type or rid. The file already at the path is opened directly.
        read(open(new Intent().putExtra("id", "d2").putExtra("show", true)));
        assertEquals("a cached copy opens without a new download", path, shadowOf(a).getNextStartedActivity().getStringExtra(P5WebActivity.INTENT_KEY_TYPE_URL));
        // The request count on the same DownloadManager shadow is still 1, so no second download
        // was queued.
        assertEquals(1, dm.getRequestCount());
    }

    @Test
    public void collectGatesAndTypeExtraUnlocks() throws Exception {
        TestServer.signIn();
        DocumentIntroductionActivity a = open(new Intent().putExtra("id", "d1").putExtra("show", true));
        final ImageView star = a.findViewById(R.id.cb_document_collect);
        star.performClick();
        // Right after a tap the star shows `heart_collected`. When the screen is rebuilt from
        // server data it shows `star_collected` instead, and the test checks both drawables.
        TestServer.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.heart_collected);
        ImageView reopened = open(new Intent().putExtra("id", "d1").putExtra("show", true)).findViewById(R.id.cb_document_collect);
        assertEquals(R.drawable.star_collected, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        // Without the show extra the star is INVISIBLE, keeping its layout space, even for a
        // signed-in user.
        assertEquals(View.INVISIBLE, open(new Intent().putExtra("id", "d1")).findViewById(R.id.cb_document_collect).getVisibility());

        DocumentIntroductionActivity typed = open(new Intent().putExtra("id", "d2").putExtra(DocumentIntroductionActivity.TYPE, "1"));
        ShadowToast.reset();
        // With TYPE "1", reading d2 raises no toast at all, so the locked-document refusal is
        // skipped.
        read(typed);
        assertNull(ShadowToast.getTextOfLatestToast());

        // An empty `userId` makes the screen act as signed out, and the star stays hidden even
        // with the show flag.
        Constant.userId = "";
        assertEquals(View.INVISIBLE, open(new Intent().putExtra("id", "d1").putExtra("show", true)).findViewById(R.id.cb_document_collect).getVisibility());
    }
}
