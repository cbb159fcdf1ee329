/*
 * Community page profile that is Parcelable so it can travel in an Intent or Bundle. Instead of
 * writing each field, it converts the whole object to JSON with Gson and writes that single
 * string, and CREATOR parses the string back into a new object. Fields added later are therefore
 * carried without touching the parcel code. Only some fields have setters.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/**
 * 社群主页资料（getCommunityPage 的应答）。
 */
public class CommunityPageApi implements Parcelable {
    private String app_name;
    private String en_name;
    private String app_logo;
    private String app_desc;
    private String app_url;
    private String bg_img;
    private String android_img;
    private String ios_img;
    private String qr_img;
    private int user_cnt;
    private int kind_cnt;
    private List<String> kind_list;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getAndroid_img() {
        return android_img;
    }

    public String getIos_img() {
        return ios_img;
    }

    public String getQr_img() {
        return qr_img;
    }

    public int getUser_cnt() {
        return user_cnt;
    }

    public int getKind_cnt() {
        return kind_cnt;
    }

    public List<String> getKind_list() {
        return kind_list;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read must stay symmetric: exactly one string is written here and exactly one
        // is read in createFromParcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CommunityPageApi> CREATOR = new Creator<CommunityPageApi>() {
        @Override
        public CommunityPageApi createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CommunityPageApi.class);
        }

        @Override
        public CommunityPageApi[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new CommunityPageApi[size];
        }
    };
}
