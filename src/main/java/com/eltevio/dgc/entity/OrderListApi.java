/*
 * Wrapper for the order list, holding only the nested OrderBean type. OrderBean is Serializable
 * and has setters but no getters, so shown code can only write its order number, ids, name and
 * phone.
 */
package com.eltevio.dgc.entity;

import java.io.Serializable;

/**
 * 订单列表。
 */
public class OrderListApi {
    /**
     * 订单列表的一项。
     */
    public static class OrderBean implements Serializable {
        private String order_sn;
        private String uid;
        private int order_id;
        private String user_name;
        private String phone;

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
