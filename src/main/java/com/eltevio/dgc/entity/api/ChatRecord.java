/*
 * Chat history reply that extends ResultApi with a list of ListBean records. Each record is
 * Serializable and read-only, holding the sender name, the message text and an img_id, and for a
 * red packet its amount and note, all as strings.
 */
package com.eltevio.dgc.entity.api;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天记录（含红包）。
 */
public class ChatRecord extends ResultApi {
    public List<ListBean> list;

    /**
     * 一条聊天记录；红包记录带金额和留言。
     */
    public static class ListBean implements Serializable {
        private String img_id;
        private String red_msg;
        private String red_money;
        private String user_name;
        private String msg;

        public String getImg_id() {
            return img_id;
        }

        public String getRed_msg() {
            return red_msg;
        }

        public String getRed_money() {
            return red_money;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMsg() {
            return msg;
        }
    }
}
