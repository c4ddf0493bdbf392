/*
 * Holds one coupon record parsed from a JSON object and lets it pass between Android components as
 * a Parcelable. The JSON constructor reads twelve fields from snake_case keys such as user_id and
 * ctime. The Parcel constructor reads them back in the same order that writeToParcel writes them.
 * Every numeric field is an int, including usedTime and cTime, and the end date stays a raw
 * string.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CouponBean implements Parcelable{

    /**
     * Android looks up this static CREATOR field by name to unparcel CouponBean instances.
     */
    public static final Creator<CouponBean> CREATOR = new CouponBeanCreator();

    private int id;
    private int userId;
    private int couponId;
    private int usedTime;
    private int orderId;
    /**
     * Filled from the key ctime through setCTime.
     */
    private int cTime;
    private int status;
    private String typeName;
    /**
     * An int, so optInt drops the fraction of a fractional JSON number: 9.5 becomes 9.
     */
    private int typeMoney;
    private int sendType;
    /**
     * Kept as the raw JSON string. This class parses no dates.
     */
    private String useEndDate;
    private String info;

    /**
     * Reads every key unconditionally. Missing keys give 0 or an empty string rather than an
     * exception.
     */
    public CouponBean(JSONObject json){
        this.setId(json.optInt("id"));
        this.setUserId(json.optInt("user_id"));
        this.setCouponId(json.optInt("coupon_id"));
        this.setUsedTime(json.optInt("used_time"));
        this.setOrderId(json.optInt("order_id"));
        this.setCTime(json.optInt("ctime"));
        this.setStatus(json.optInt("status"));
        this.setTypeName(json.optString("type_name"));
        this.setTypeMoney(json.optInt("type_money"));
        this.setSendType(json.optInt("send_type"));
        this.setUseEndDate(json.optString("use_end_date"));
        this.setInfo(json.optString("info"));
    }

    /**
     * Mirrors the write order: seven ints, one string, two ints, then two strings. Any change here
     * must be made at the same position in writeToParcel.
     */
    protected CouponBean(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        couponId = in.readInt();
        usedTime = in.readInt();
        orderId = in.readInt();
        cTime = in.readInt();
        status = in.readInt();
        typeName = in.readString();
        typeMoney = in.readInt();
        sendType = in.readInt();
        useEndDate = in.readString();
        info = in.readString();
    }

    /**
     * A newly added field must be written here and read at the same position in the Parcel
     * constructor, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(couponId);
        dest.writeInt(usedTime);
        dest.writeInt(orderId);
        dest.writeInt(cTime);
        dest.writeInt(status);
        dest.writeString(typeName);
        dest.writeInt(typeMoney);
        dest.writeInt(sendType);
        dest.writeString(useEndDate);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCTime(int cTime) {
        this.cTime = cTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeMoney() {
        return typeMoney;
    }

    public void setTypeMoney(int typeMoney) {
        this.typeMoney = typeMoney;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Debug text covering all twelve fields. String fields are quoted.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", couponId=" + couponId +
                ", usedTime=" + usedTime +
                ", orderId=" + orderId +
                ", cTime=" + cTime +
                ", status=" + status +
                ", typeName='" + typeName + '\'' +
                ", typeMoney=" + typeMoney +
                ", sendType=" + sendType +
                ", useEndDate='" + useEndDate + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
