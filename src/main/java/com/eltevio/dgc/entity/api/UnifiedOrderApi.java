/*
 * Order reply that moves between Android components by writing itself into a Parcel as one Gson
 * JSON string and parsing it back. Gson includes superclass fields, so ret and msg from ResultApi
 * survive the round trip along with the order fields.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * 服务器生成的订单（getUnifiedOrder、createUnifiedOrder 和 queryOrder 的应答）；state 为 1 表示已支付。
 */
public class UnifiedOrderApi extends ResultApi implements Parcelable {
    public double pay_money;
    public int trade_type;
    public String order_sn;
    public String order_id;
    public String trade_name;
    public String trade_type_name;
    public String warning;
    public double balance;
    public int wallet_type;
    public int state;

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

    public static final Creator<UnifiedOrderApi> CREATOR = new Creator<UnifiedOrderApi>() {
        @Override
        public UnifiedOrderApi createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UnifiedOrderApi.class);
        }

        @Override
        public UnifiedOrderApi[] newArray(int size) {
            return new UnifiedOrderApi[size];
        }
    };
}
