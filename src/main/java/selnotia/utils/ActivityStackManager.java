/*
 * Process-wide singleton holding a stack of opened activities; addActivity pushes onto it, and
 * this class has no way to remove entries.
 */
package selnotia.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 已打开页面的栈。
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }
}
