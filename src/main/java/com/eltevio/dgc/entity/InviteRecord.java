/*
 * Invite reply holding the user's score, two texts and a list of records, each giving the invited
 * user's name, addtime and to_integ.
 */
package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;
import java.util.List;

/**
 * 邀请信息和邀请记录。
 */
public class InviteRecord extends ResultApi {
    public int score;
    public String copy_text;
    public String invite_text;
    public List<RecordBean> list;

    /**
     * 一条邀请记录。
     */
    public static class RecordBean {
        private String to_user_name;
        /**
         * addtime is kept as a raw long, with no unit conversion here.
         */
        private long addtime;
        private int to_integ;

        public String getTo_user_name() {
            return to_user_name;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getTo_integ() {
            return to_integ;
        }
    }
}
