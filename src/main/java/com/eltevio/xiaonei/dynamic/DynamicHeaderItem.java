package com.eltevio.xiaonei.dynamic;

/**
 * 动态列表的头部行（列表第一项）
 */
class DynamicHeaderItem {
}
