/*
 * Drives the app by hand and prints what it shows, rather than asserting anything. start builds
 * the launcher and dumps its visible text. When a search name is given, it follows the search
 * entry's intent into HopeActivity, types the name, taps search, waits for results and dumps
 * again. print lays the window out at a fixed 1080×1920 size, then printTexts walks the view tree
 * depth first.
 */
package com.eltevio.dgc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.coupon.R;
import server.ServerRule;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start here: opens the launcher screen under Robolectric against the server at the
 * server-address setting and prints what it shows; with -Dsearch=NAME it then searches for a
 * community from it. Run by start.sh (README), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HopeMainActivity landing = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        print("启动页", landing);
        // The empty default makes the search step optional; without -Dsearch only the launcher is
        // printed.
        String name = System.getProperty("search", "");
        if (!name.isEmpty()) {
            landing.findViewById(R.id.rl_search).performClick();
            Intent next = shadowOf(landing).getNextStartedActivity();
            // The search screen is built from the launcher's own intent, so it gets the extras the
            // launcher sent.
            HopeActivity search = Robolectric.buildActivity(HopeActivity.class, next).setup().get();
            ((EditText) search.findViewById(R.id.et_search)).setText(name);
            search.findViewById(R.id.tv_search).performClick();
            // The wait ends once the result list exists and the empty-view text no longer starts
            // with 正在, so results are printed only after the query has finished.
            ServerRule.waitFor(() -> search.findViewById(R.id.lv_result) != null
                    && !((TextView) search.findViewById(R.id.tv_empty)).getText().toString().startsWith("正在"));
            print("搜索 " + name, search);
        }
    }

    static void print(String title, Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out with exact specs gives every view a size before the walk.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + title + " ==");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so children of a hidden
        // container are never printed even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; EditText is a TextView, so typed text is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
