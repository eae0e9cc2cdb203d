/*
 * Shared instance holding a stack that screens join with addActivity and leave through
 * finishActivity.
 */
package com.calbevik.common.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Finishes only screens it was tracking and that are not already finishing.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
