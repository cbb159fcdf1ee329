/*
 * Unified-order request that the caller builds and that moves between Android components as a
 * Parcel holding one Gson JSON string. amount is a String and num an int, so the amount's format
 * is whatever the caller writes.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * 统一下单的请求：交易类型、帖子、金额和双方的聊天地址。
 */
public class UnifiedOrderInfoApi implements Parcelable {
    public int trade_type;
    public String post_id;
    public String amount;
    public String type;
    public int num;
    public String buyer_chat_url;
    public String seller_chat_url;
    public String remark;

    /**
     * This is the only constructor, so every field must be given, from trade_type first to remark
     * last, in field order.
     */
    public UnifiedOrderInfoApi(int trade_type, String post_id, String amount, String type, int num, String buyer_chat_url,
            String seller_chat_url, String remark) {
        this.trade_type = trade_type;
        this.post_id = post_id;
        this.amount = amount;
        this.type = type;
        this.num = num;
        this.buyer_chat_url = buyer_chat_url;
        this.seller_chat_url = seller_chat_url;
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UnifiedOrderInfoApi> CREATOR = new Creator<UnifiedOrderInfoApi>() {
        @Override
        public UnifiedOrderInfoApi createFromParcel(Parcel in) {
            // Rebuilds the request from the JSON without calling the constructor above, because
            // Gson sets the fields directly.
            return new Gson().fromJson(in.readString(), UnifiedOrderInfoApi.class);
        }

        @Override
        public UnifiedOrderInfoApi[] newArray(int size) {
            return new UnifiedOrderInfoApi[size];
        }
    };
}
