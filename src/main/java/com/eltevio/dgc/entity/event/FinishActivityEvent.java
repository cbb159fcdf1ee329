/*
 * Event that names the page to close by an int code. FINISH_INVITE_PAGE (1) and FINISH_VIP_PAYPAGE
 * (2) are the defined values.
 */
package com.eltevio.dgc.entity.event;

/**
 * 关闭页面的请求；curNeedFinishPage 指明要关闭的页面。
 */
public class FinishActivityEvent {
    public int curNeedFinishPage;

    public FinishActivityEvent(int curNeedFinishPage) {
        this.curNeedFinishPage = curNeedFinishPage;
    }

    public static final int FINISH_INVITE_PAGE = 1;
    public static final int FINISH_VIP_PAYPAGE = 2;
}
