/*
 * Mutable holder for the count shown in the praise row.
 */
package com.eltevio.xiaonei.dynamic;

/**
 * 动态详情的点赞行；praiseNum 随点赞 / 取消点赞改变
 */
class DynamicPraiseItem {

    String praiseNum;

    DynamicPraiseItem(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
