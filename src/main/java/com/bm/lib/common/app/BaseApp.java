package com.bm.lib.common.app;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

/**
 * Keeps a stack of pushed activities so the app can be left at once.
 */
public class BaseApp extends Application {

    private static final Stack<Activity> activityStack = new Stack<Activity>();

    public static void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public static void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void clearAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
