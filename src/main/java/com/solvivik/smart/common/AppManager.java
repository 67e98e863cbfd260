package com.solvivik.smart.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the app's open activities. Base activities add themselves in onCreate and remove
 * themselves in onDestroy; the top of the stack is the activity opened last.
 */
public class AppManager {

    private static final String FLASH_ACTIVITY = "FlashActivity";
    private static final String MAIN_ACTIVITY = "MainActivity";

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it if it is not finishing already.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes everything but the launch screen.
     */
    public synchronized void finishAllActivitiesExceptFlash() {
        finishAllExcept(FLASH_ACTIVITY);
    }

    /**
     * Finishes everything but the main screen.
     */
    public synchronized void finishAllActivitiesExceptMain() {
        finishAllExcept(MAIN_ACTIVITY);
    }

    private void finishAllExcept(String simpleName) {
        Stack<Activity> kept = new Stack<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                kept.add(activity);
            } else if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        activityStack.addAll(kept);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every activity and ends the app's process.
     */
    public void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
