/*
 * Parcelable whose whole state travels as one JSON string. writeToParcel serializes the object
 * with Gson, and CREATOR parses that string back into a new Channel.
 */
package com.eltevio.db.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * 频道。
 */
public class Channel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object is written as a single string; createFromParcel must read exactly one string
        // back to stay in step.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            // Gson builds a fresh instance by reflection from the JSON written above.
            return new Gson().fromJson(in.readString(), Channel.class);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
