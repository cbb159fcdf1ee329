/*
 * Wraps the forum API for a post-details screen. Each public call builds a ForumService request
 * from postDetails and the session uid and passes it to request(). request() applies the shared
 * schedulers, adds the subscription to one CompositeSubscription and routes the result or error to
 * a Callback. postDetails must be set before any call, because each one reads the post id from it.
 * cancelRequests drops everything still pending.
 */
package com.eltevio.dgc.activity.basic;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ForumService;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.UserActResult;
import com.eltevio.dgc.util.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import selnotia.lbbs.LbbsPostReplyInfo;

/**
 * 帖子详情页的请求基类：帖子详情、回复、收藏、置顶、精华等请求，结果交给回调
 */
public abstract class LbbsRequestBaseActivity extends BaseFragmentActivity {

    /** 收藏操作的 act_kind */
    private static final int ACT_KIND_COLLECT = 1;
    /** 置顶推荐类型：推荐 */
    private static final int TYPE_RECOMMEND = 2;
    /** 置顶推荐类型：幻灯片 */
    private static final int TYPE_SLIDE = 3;

    public PostsDetailsApi postDetails;
    public Map<String, Boolean> collectMap = new HashMap<>();

    /**
     * Gathers every request so they can be dropped together. clear() unsubscribes them all but
     * leaves the composite usable for new requests.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    /**
     * 请求结果回调
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String msg);
    }

    private static ForumService forum() {
        return ApiClient.getPostService();
    }

    private static String uid() {
        return UserSession.getInstance().getUid();
    }

    private <T> void request(Observable<T> observable, final Callback<T> callback) {
        // onCompleted is empty, so a callback hears only onSuccess for each item or onFailure
        // once.
        requests.add(observable.compose(SchedulerUtil.<T>applySchedulers()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Uses a generic network message when the exception carries none.
                callback.onFailure(e.getMessage() == null ? "网络异常" : e.getMessage());
            }

            @Override
            public void onNext(T data) {
                callback.onSuccess(data);
            }
        }));
    }

    /** 帖子详情，len 为随详情一起取的回复条数 */
    public void loadPostDetails(int len, Callback<PostsDetailsApi> callback) {
        // Replies start at offset 0 and len of them are fetched. The other flag arguments are the
        // same on every call.
        request(forum().getPostDetails(postDetails.getPost_id(), uid(), true, 0, len, true,
                "1", "1", "1", null), callback);
    }

    /** 重新取帖子详情 */
    public void reload(Callback<PostsDetailsApi> callback) {
        // A len of 0 fetches the details without any replies.
        loadPostDetails(0, callback);
    }

    /** 当前用户对帖子的操作状态 */
    public void requestState(int actKind, Callback<UserActResult> callback) {
        request(forum().getUserActs(postDetails.getPost_id(), uid(), actKind), callback);
    }

    /** 回复分页，desc 为倒序（最新回复） */
    public void requestReplies(boolean desc, int pageIndex, int len, Callback<List<LbbsPostReplyInfo>> callback) {
        // The offset is pageIndex * len, so page 2 with 20 per page starts at 40. desc picks the
        // latest-first endpoint.
        Observable<CommonResult<List<ReplyList>>> observable = desc
                ? forum().getPostLastReplys(postDetails.getPost_id(), pageIndex * len, len)
                : forum().getPostReplys(postDetails.getPost_id(), pageIndex * len, len);
        request(observable.map(result -> {
            List<LbbsPostReplyInfo> list = new ArrayList<>();
            // A null data list gives an empty list instead of a failure.
            if (result.getData() != null) {
                for (ReplyList reply : result.getData()) {
                    list.add(toReplyInfo(reply));
                }
            }
            return list;
        }), callback);
    }

    /**
     * Copies only id, author, avatar, content and time, and leaves every other reply field at its
     * default.
     */
    private static LbbsPostReplyInfo toReplyInfo(ReplyList reply) {
        LbbsPostReplyInfo info = new LbbsPostReplyInfo();
        info.replyId = reply.getReply_id();
        info.userId = reply.getUid();
        info.userName = reply.getUser_name();
        info.avatarId = reply.getTx_id();
        info.content = reply.getContent();
        info.createTime = reply.getCreate_time();
        return info;
    }

    /** 回复帖子；quote 和 pos 由回调带回 */
    public void postReply(String content, String quote, long time, Callback<ReplyPostResult> callback) {
        UserSession session = UserSession.getInstance();
        // Only the post id, content, uid and the session's longitude and latitude are sent; the
        // remaining arguments are fixed.
        request(forum().replyToPost(postDetails.getPost_id(), content, uid(), null, null, 0,
                session.getLongitude(), session.getLatitude(), null), callback);
    }

    /** 回复别人的评论 */
    public void postSubReply(String replyId, String content, Callback<ReplyCommentResult> callback) {
        UserSession session = UserSession.getInstance();
        request(forum().addSubReply(replyId, content, uid(), session.getLongitude(), session.getLatitude(), null),
                callback);
    }

    /** 收藏 */
    public void collect(Callback<ResultApi> callback) {
        // Sends the post author's uid along with the current user's, under the collect kind.
        request(forum().addBbsAct(postDetails.getPost_id(), uid(), postDetails.getUid(), 1, null, ACT_KIND_COLLECT),
                callback);
    }

    /** 取消收藏 */
    public void cancelCollect(Callback<ResultApi> callback) {
        request(forum().deleteBbsAct(postDetails.getPost_id(), uid(), 1, ACT_KIND_COLLECT), callback);
    }

    /** 置顶到热议，已置顶时取消 */
    public void topToHot(int type, Callback<ResultApi> callback) {
        // A top_flag of 0 sets the given type. Any other value cancels that type, so the call
        // toggles.
        if (postDetails.getTop_flag() == 0) {
            request(forum().setTopPostRecommend(postDetails.getPost_id(), uid(), type, 1, 0, postDetails.getSubject(),
                    null, null, null, null, postDetails.getImg_id()), callback);
        } else {
            request(forum().cancelTopPost(postDetails.getPost_id(), uid(), type), callback);
        }
    }

    /** 版块内置顶（标记位 1），已置顶时取消 */
    public void stickTop(int flag, Callback<ResultApi> callback) {
        // Passes the flag on unchanged, so sticking toggles by the same bit test as
        // requestPostType.
        requestPostType(flag, callback);
    }

    /** 设置或清除帖子标记位：2 精华，4 热门，64 关闭评论 */
    public void requestPostType(int type, Callback<ResultApi> callback) {
        // Tests a bit of postDetails.getFlag(). A flag of 6 with type 2 gives 2, so the clear call
        // runs; with type 64 it gives 0, so the set call runs. Nothing here updates postDetails,
        // so a second call before it changes sends the same request again.
        if ((postDetails.getFlag() & type) == 0) {
            request(forum().setPostFlag(uid(), postDetails.getPost_id(), type), callback);
        } else {
            request(forum().clearPostFlag(uid(), postDetails.getPost_id(), type), callback);
        }
    }

    /** 推荐或取消推荐 */
    public void requestRecommend(boolean isAdd, Callback<ResultApi> callback) {
        // isAdd alone decides the direction; the post's current state is not checked.
        if (isAdd) {
            request(forum().setTopPostRecommend(postDetails.getPost_id(), uid(), TYPE_RECOMMEND, 1, 0,
                    postDetails.getSubject(), null, null, null, null, postDetails.getImg_id()), callback);
        } else {
            request(forum().cancelTopPost(postDetails.getPost_id(), uid(), TYPE_RECOMMEND), callback);
        }
    }

    /** 设为或取消幻灯片 */
    public void requestSlidePost(boolean isSet, Callback<ResultApi> callback) {
        // isSet alone decides the direction, as in requestRecommend.
        if (isSet) {
            request(forum().setTopPostRecommend(postDetails.getPost_id(), uid(), TYPE_SLIDE, 1, 0,
                    postDetails.getSubject(), null, null, null, null, postDetails.getImg_id()), callback);
        } else {
            request(forum().cancelTopPost(postDetails.getPost_id(), uid(), TYPE_SLIDE), callback);
        }
    }

    /** 取消所有未完成的请求 */
    public void cancelRequests() {
        requests.clear();
    }
}
