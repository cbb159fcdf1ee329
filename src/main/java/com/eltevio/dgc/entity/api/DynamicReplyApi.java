/*
 * One reply to a dynamic that moves between Android components by writing itself into a Parcel as
 * a single Gson JSON string and parsing it back. The JSON keys are the field names, so renaming a
 * field changes both the parcelled form and what is read back.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * 对一条动态的回复。
 */
public class DynamicReplyApi implements Parcelable {
    public String reply_id;
    public String uid;
    public boolean isPraise;
    public String praise_num;
    public int sub_reply_num;
    public String tx_id;
    public String user_name;
    public String content;
    public long reply_time_i;

    @Override
    public int describeContents() {
        // The parcel holds only a string and no file descriptors.
        return 0;
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DynamicReplyApi> CREATOR = new Creator<DynamicReplyApi>() {
        @Override
        public DynamicReplyApi createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), DynamicReplyApi.class);
        }

        @Override
        public DynamicReplyApi[] newArray(int size) {
            return new DynamicReplyApi[size];
        }
    };
}
