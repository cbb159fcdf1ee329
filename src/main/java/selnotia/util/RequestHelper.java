/*
 * Holds no state and has no behavior; its constructor ignores the activity it is given.
 */
package selnotia.util;

import android.app.Activity;

/**
 * 帖子详情页创建的请求助手；页面只构造它，不调用其成员。
 */
public class RequestHelper {

    public RequestHelper(Activity activity) {
    }
}
