/*
 * Full post detail from the server, kept in private fields whose names are also the JSON keys.
 * Most fields are read-only through getters. A few have setters so the app can update a copy it
 * already holds: praise state and count, the flags, kind, post view and user group. The whole
 * object moves between Android components by writing itself into a Parcel as one Gson JSON string
 * and parsing it back, so every field, including the maps and the file list, survives a round trip
 * only as far as Gson can serialize it.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子详情（getPostDetails 的应答）。
 */
public class PostsDetailsApi implements Parcelable {
    private String post_id;
    private String uid;
    private String kind_id;
    private String kind;
    private String subject;
    private String content;
    private String content_simple;
    private String post_view;
    private String img_id;
    private String img_ids;
    private String user_name;
    private String read_num;
    private String tx_id;
    private String auth_status;
    private String pay_value;
    private int flag;
    private int top_flag;
    private int pm;
    private int k_status;
    private int vip;
    private int reply_num;
    private int subr_num;
    private int post_num;
    private long create_time;
    private boolean tj_post;
    private boolean slide_post;
    private boolean praise;
    /**
     * This is an int here, while PostsSimpleInfo keeps praise_num as an Integer and
     * DynamicReplyApi as a String, so the value needs converting when it passes between these
     * types.
     */
    private int praise_num;
    private boolean collect;
    private boolean is_nm;
    private boolean is_purchase;
    /**
     * The maps and the file list are returned by their getters as the same objects, not copies. A
     * caller that changes them changes this post and what is later parcelled.
     */
    private HashMap<String, String> img_wh;
    private HashMap<String, String> file_info;
    private List<String> file_list;
    private String xid;
    private long xlen;
    private String user_group;
    private int post_pm;
    private int user_level;
    private int post_flag;
    private int pay_num;
    private float order_score;
    private int refund_time;

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKind_id() {
        return kind_id;
    }

    public void setKind_id(String kind_id) {
        this.kind_id = kind_id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getContent_simple() {
        return content_simple;
    }

    public String getPost_view() {
        return post_view;
    }

    public void setPost_view(String post_view) {
        this.post_view = post_view;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getTx_id() {
        return tx_id;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getPay_value() {
        return pay_value;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getTop_flag() {
        return top_flag;
    }

    public void setTop_flag(int top_flag) {
        this.top_flag = top_flag;
    }

    public int getPm() {
        return pm;
    }

    public int getK_status() {
        return k_status;
    }

    public int getVip() {
        return vip;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getSubr_num() {
        return subr_num;
    }

    public int getPost_num() {
        return post_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public boolean isTj_post() {
        return tj_post;
    }

    public boolean isSlide_post() {
        return slide_post;
    }

    public void setSlide_post(boolean slide_post) {
        this.slide_post = slide_post;
    }

    public boolean isPraise() {
        return praise;
    }

    /**
     * setPraise and setPraise_num are separate calls, so a local praise toggle must make both to
     * keep flag and count consistent, e.g. false with 10 becomes true with 11.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * The getters for is_nm and is_purchase are named after the field as it stands, with no extra
     * is prefix.
     */
    public boolean is_nm() {
        return is_nm;
    }

    public boolean is_purchase() {
        return is_purchase;
    }

    public HashMap<String, String> getImg_wh() {
        return img_wh;
    }

    public HashMap<String, String> getFile_info() {
        return file_info;
    }

    public List<String> getFile_list() {
        return file_list;
    }

    public String getXid() {
        return xid;
    }

    public long getXlen() {
        return xlen;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public int getPost_pm() {
        return post_pm;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getPost_flag() {
        return post_flag;
    }

    public int getPay_num() {
        return pay_num;
    }

    public float getOrder_score() {
        return order_score;
    }

    public int getRefund_time() {
        return refund_time;
    }

    @Override
    public int describeContents() {
        // The parcel carries only a string and no file descriptors.
        return 0;
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson is built on each call. This string must be the only value written, because
        // createFromParcel reads exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PostsDetailsApi> CREATOR = new Creator<PostsDetailsApi>() {
        @Override
        public PostsDetailsApi createFromParcel(Parcel in) {
            // Builds the post from the JSON string alone. Fields absent from the JSON keep their
            // Java defaults, such as 0 for flag and false for praise.
            return new Gson().fromJson(in.readString(), PostsDetailsApi.class);
        }

        @Override
        public PostsDetailsApi[] newArray(int size) {
            return new PostsDetailsApi[size];
        }
    };
}
