/*
 * Saves the opened post to browsing history, with its id, title and the current time. It only
 * touches the database, never the screen.
 */
package selnotia.lbbs;

import com.eltevio.db.bean.History;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.DBManager;
import com.waychel.tools.util.LogUtil;

import rx.functions.Action0;

/**
 * 在 io 线程记一条浏览历史（帖子标题、时间），不碰界面
 */
class PostDetailsAction implements Action0 {

    final LbbsPostViewActivity activity;
    final PostsDetailsApi data;

    PostDetailsAction(LbbsPostViewActivity activity, PostsDetailsApi data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void call() {
        // Any database exception is logged and swallowed, so a failed history write never reaches
        // the caller.
        try {
            History history = new History();
            history.setComm_id(data.getPost_id());
            history.setSubject(data.getSubject());
            // save_time is in seconds.
            history.setSave_time(System.currentTimeMillis() / 1000L);
            DBManager.getInstance(activity.getApplicationContext()).getDaoSession().insertOrReplace(history);
        } catch (Exception e) {
            LogUtil.error("save history failed", e);
        }
    }
}
