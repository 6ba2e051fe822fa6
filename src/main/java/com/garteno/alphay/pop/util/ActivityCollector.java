/*
 * Keeps a static list of opened activities so that every one of them can be finished in one call,
 * as on logout.
 */
package com.garteno.alphay.pop.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的界面，退出登录等场合一次全部关闭
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Drops entries already finishing or destroyed before adding, so the list holds no dead
        // screens between finishAll calls.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old.isFinishing() || old.isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
