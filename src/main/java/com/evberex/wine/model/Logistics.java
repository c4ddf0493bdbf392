/*
 * Represents one tracking entry of a shipment, built from JSON or restored from a Parcel through
 * LogisticsCreator. The JSON constructor fills all four fields. writeToParcel and the Parcel
 * constructor must keep the same order: the long time first, then three strings.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Logistics implements Parcelable {

    /**
     * Leaves the time at 0 and every string null until the setters are called.
     */
    public Logistics() {
    }

    public static final Creator<Logistics> CREATOR = new LogisticsCreator();

    private long acceptTime;//受理时间
    private String acceptAddress;//当前位置
    private String remark;//描述
    private String opcode;//状态码

    /**
     * Every key is read unconditionally. optLong gives 0 and optString gives an empty string for
     * an absent key, so a parsed entry does not hold null for a missing key.
     */
    public Logistics(JSONObject jsonObject) {
        setAcceptTime(jsonObject.optLong("accept_time"));
        setAcceptAddress(jsonObject.optString("accept_address"));
        setRemark(jsonObject.optString("remark"));
        setOpcode(jsonObject.optString("opcode"));
    }



    /**
     * Must mirror writeToParcel: one long, then three strings, in the same order.
     */
    protected Logistics(Parcel in) {
        acceptTime = in.readLong();
        acceptAddress = in.readString();
        remark = in.readString();
        opcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(acceptTime);
        parcel.writeString(acceptAddress);
        parcel.writeString(remark);
        parcel.writeString(opcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptAddress() {
        return acceptAddress;
    }

    public void setAcceptAddress(String acceptAddress) {
        this.acceptAddress = acceptAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    @Override
    public String toString() {
        return "LogisticsBean{" +
                "acceptTime=" + acceptTime +
                ", acceptAddress='" + acceptAddress + '\'' +
                ", remark='" + remark + '\'' +
                ", opcode='" + opcode + '\'' +
                '}';
    }
}
