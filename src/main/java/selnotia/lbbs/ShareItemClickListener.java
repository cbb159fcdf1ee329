/*
 * Routes a tap on a share cell of the more menu to the common share routine with that platform's
 * name. Cells one to five map to single platforms with false; any other index opens the general
 * share with no platform and true.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.ItemEntity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import selnotia.widget.PostMenuPopup;

/**
 * 更多菜单的分享行：序号（从 1 起）依次为朋友圈、微信、QQ空间、QQ、微博、更多
 */
class ShareItemClickListener implements PostMenuPopup.OnShareItemClickListener {

    final LbbsPostViewActivity activity;

    ShareItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareItemClick(ItemEntity item, int index) {
        // index comes from PostMenuPopup as position + 1, so case 1 is the first share cell.
        switch (index) {
            case 1:
                PostShareUrlSubscriber.share(activity, WechatMoments.NAME, false);
                break;
            case 2:
                PostShareUrlSubscriber.share(activity, Wechat.NAME, false);
                break;
            case 3:
                PostShareUrlSubscriber.share(activity, QZone.NAME, false);
                break;
            case 4:
                PostShareUrlSubscriber.share(activity, QQ.NAME, false);
                break;
            case 5:
                PostShareUrlSubscriber.share(activity, SinaWeibo.NAME, false);
                break;
            // Any other index, such as 6 for the sixth cell, lands here, including values outside
            // the expected range.
            default:
                PostShareUrlSubscriber.share(activity, null, true);
                break;
        }
    }
}
