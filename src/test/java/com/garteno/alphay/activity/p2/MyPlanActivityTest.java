/*
 * Robolectric tests for the study plan screen. Its first fragment holds a tab bar whose child
 * fragments, tagged by label plus one, each show tasks in an ExpandableListView. Progress is
 * reported by posting to Http.UPDATE_PROGRESS as the players would, and the lists are then rebuilt
 * and checked. The second test serves an enlarged copy of the stub data from its own AlphayServer
 * to check paging.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.http.Http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.AlphayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPlanActivityTest {

    /** What the course and document players send when the user finishes an item of a task. */
    private static void finish(String pid, String type) {
        // Marks item pid of task k1 as fully done (progress 100) and waits for the success
        // callback.
        final boolean[] done = new boolean[1];
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        params.put("progress", "100");
        params.put("type", type);
        params.put("rid", "k1");
        HttpUtil.post(Http.UPDATE_PROGRESS, params, null, new INetCallBack() {
            public void onStart() { }
            public void onSuccess(Object o, String msg) { done[0] = true; }
            public void onFailure(String msg) { }
            public void onNetError(Throwable t, int no, String msg) { }
        });
        TestServer.await(() -> done[0]);
    }

    /**
     * Child fragment tags are label + 1, so label 0 is tag "1"; idling the main looper runs the
     * tab switch before the fragment is looked up.
     */
    private static ExpandableListView tab(MyPlanActivity a, int position) {
        Fragment tasks = a.getSupportFragmentManager().getFragments().get(0);
        ((TabLineView) tasks.getView().findViewById(R.id.tlv_top_tab)).changeHeadLabel(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ExpandableListView) tasks.getChildFragmentManager().findFragmentByTag(String.valueOf(position + 1))
                .getView().findViewById(R.id.series_task_list);
    }

    /**
     * Builds the first child row of the first group to read its title.
     */
    private static String firstTitle(ExpandableListView lv) {
        return ((TextView) lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv)
                .findViewById(R.id.item_class_content_title)).getText().toString();
    }

    @Test
    public void unfinishedTaskOpensCourseAndMovesToFinished() throws Exception {
        TestServer.signIn();
        MyPlanActivity a = Robolectric.buildActivity(MyPlanActivity.class).setup().get();
        final ExpandableListView todo = tab(a, 0);
        TestServer.await(() -> todo.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("管理基础（一）", firstTitle(todo));
        // Flat position 1 is the first child under group 0, whose header sits at 0.
        todo.performItemClick(null, 1, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("courseId"));
        // Opened from a task, the course screen also gets intentType YES and the task id in rid.
        assertEquals("YES", open.getStringExtra("intentType"));
        assertEquals("k1", open.getStringExtra("rid"));

        finish("c1", "1");
        finish("d1", "2");
        MyPlanActivity again = Robolectric.buildActivity(MyPlanActivity.class).setup().get();
        final ExpandableListView done = tab(again, 1);
        TestServer.await(() -> done.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("管理基础（一）", firstTitle(done));
        // Once both items are done, the task leaves the to-do tab and appears under finished.
        assertEquals(0, tab(again, 0).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void tasksBeyondTheFirstPageOfTenAreListed() throws Exception {
        TestServer.signIn();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray tasks = data.getAsJsonArray("tasks");
        // Ten deep copies of the first task, with ids k2 to k11, make eleven tasks, one more than
        // a page of ten.
        for (int i = 2; i <= 11; i++) {
            JsonObject task = tasks.get(0).getAsJsonObject().deepCopy();
            task.addProperty("id", "k" + i);
            tasks.add(task);
        }
        File file = File.createTempFile("tasks", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The port is read back from the running server rather than fixed.
        HttpServer server = AlphayServer.start(0, file.getPath());
        // Only the port changes: the host comes from TestServer's own URL and the path stays
        // /ahkj/.
        Http.setBaseUrl("http://" + Uri.parse(TestServer.start()).getHost() + ":" + server.getAddress().getPort() + "/ahkj/");
        try {
            MyPlanActivity a = Robolectric.buildActivity(MyPlanActivity.class).setup().get();
            final ExpandableListView todo = tab(a, 0);
            TestServer.await(() -> todo.getExpandableListAdapter().getGroupCount() == 11);
        } finally {
            server.stop(0);
            Http.setBaseUrl(TestServer.start() + "/ahkj/");
        }
    }
}
