/*
 * Keeps a process-wide static list of activities that callers add and remove, and on request
 * finishes every registered activity except those of one class.
 */
package com.dortanor.zd_common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的Activity（BaseActivity登记）
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // List.remove drops only the first match, so an activity added twice stays listed once.
        activities.remove(activity);
    }

    /**
     * 关闭除clazz以外的所有Activity
     */
    public static void finishAllWithOutClass(Class<?> clazz) {
        // Looping over a copy keeps the walk valid if the list changes while activities finish;
        // the exact class match means subclasses of clazz are finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
