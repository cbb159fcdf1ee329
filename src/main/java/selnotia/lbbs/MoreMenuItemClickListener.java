/*
 * Turns a tapped label from the post's more menu back into its position in labels and runs the
 * action for that index. Matching uses exact string equality, so labels must hold the same texts
 * the popup shows. If two labels are equal, the first one wins. Indexes with no case, and labels
 * that are not found, fall to the default toast.
 */
package selnotia.lbbs;

import selnotia.widget.PostMenuPopup;

/**
 * 帖子“更多”菜单：按点中的文字找到它在 oc_posts_details_more 中的位置，执行对应操作
 */
class MoreMenuItemClickListener implements PostMenuPopup.OnMenuItemClickListener {

    final LbbsPostViewActivity activity;
    /** The menu labels as showMoreMenu rewrote them, indexed like R.array.oc_posts_details_more. */
    final String[] labels;

    MoreMenuItemClickListener(LbbsPostViewActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onMenuItemClick(String label) {
        // Stays -1 when no label matches, and -1 falls to the default branch.
        int index = -1;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(label)) {
                index = i;
                break;
            }
        }
        switch (index) {
            case 0:
                activity.editPost();
                break;
            case 1:
                activity.showDeleteDialog();
                break;
            case 2:
                activity.refreshPost();
                break;
            case 4:
                activity.requestTopToHot();
                break;
            case 5:
                activity.requestStickTop();
                break;
            case 6:
                // Toggle: sends the opposite of the activity's current recommended value.
                activity.setRecommend(!activity.recommended);
                break;
            case 7:
                // Cases 7, 8 and 10 all call changePostType with the tapped label and differ only
                // in the number passed: 2, 4 and 64.
                activity.changePostType(label, 2);
                break;
            case 8:
                activity.changePostType(label, 4);
                break;
            case 9:
                // Toggle: reads the current slide state from postDetails and sends its opposite.
                activity.setSlidePost(!activity.postDetails.isSlide_post());
                break;
            case 10:
                activity.changePostType(label, 64);
                break;
            case 13:
                activity.showTemplateDialog();
                break;
            default:
                // Feedback, move, report, purchase records and push have no screen in this app.
                activity.showToast("该功能暂未开放");
                break;
        }
    }
}
