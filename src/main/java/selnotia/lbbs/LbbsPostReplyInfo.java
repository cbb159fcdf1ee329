/*
 * Plain holder for one reply's fields as the reply list shows them. It also has a factory that
 * builds the entry for a reply the current user has just sent.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.session.UserSession;

/**
 * One reply under a post, as the reply list shows it.
 */
public class LbbsPostReplyInfo {
    public String replyId;
    public String userId;
    public String userName;
    public String avatarId;
    public String content;
    public String quoteReplyId;
    /** Creation time in seconds. */
    public long createTime;

    /** The reply the current user has just sent. */
    public static LbbsPostReplyInfo fromResult(ReplyPostResult result, PostsDetailsApi post, String content,
                                               String quoteReplyId, long time) {
        // Built locally so the new reply can be shown at once: only the reply id comes from the
        // server result, and the author id and name come from UserSession.
        LbbsPostReplyInfo info = new LbbsPostReplyInfo();
        info.replyId = result.getReply_id();
        info.userId = UserSession.getInstance().getUid();
        info.userName = UserSession.getInstance().getUserName();
        info.content = content;
        info.quoteReplyId = quoteReplyId;
        // The time passed in must be in seconds to match createTime, because the adapter
        // multiplies it by 1000.
        info.createTime = time;
        return info;
    }
}
