/*
 * Scrolls the post list to the first row after its header views; it does nothing while the list
 * view is null.
 */
package selnotia.lbbs;

/**
 * 倒序时新回复在最前：滚到第一条回复
 */
class ScrollToTopRunnable implements Runnable {

    final LbbsPostViewActivity activity;

    ScrollToTopRunnable(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.setSelection(activity.listView.getHeaderViewsCount());
        }
    }
}
