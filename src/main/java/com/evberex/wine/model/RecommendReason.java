/*
 * Holds one recommendation entry tied to a user id and a product id. It is parsed from a JSON
 * object or moved through a Parcel via RecommendReasonCreator. The JSON constructor sets all
 * eleven fields through their setters. writeToParcel and the Parcel constructor handle those same
 * eleven fields in one fixed order. Only info, nickName, headerUrl and title have getters.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RecommendReason implements Parcelable {

    public static final Creator<RecommendReason> CREATOR = new RecommendReasonCreator();

    private int id;
    private int userId;
    private int productId;
    private String info;//理由
    /**
     * cTime and upTime are longs read from the keys ctime and uptime; neither has a getter.
     */
    private long cTime;
    private long upTime;
    private String brief;
    private String nickName;
    private String headerUrl;
    private String title;
    /**
     * Kept as a string read with optString, so a numeric JSON value arrives as its text: 12
     * becomes "12".
     */
    private String recommendNumbers;


    /**
     * Keys mix snake_case (user_id, ctime, uptime) and camelCase (nickName, headerUrl,
     * recommendNumbers). Each must match the JSON exactly, because a misspelt key gives 0 or an
     * empty string without any error.
     */
    public RecommendReason(JSONObject jsonObject) {
        setId(jsonObject.optInt("id"));
        setUserId(jsonObject.optInt("user_id"));
        setProductId(jsonObject.optInt("product_id"));
        setInfo(jsonObject.optString("info"));
        setCTime(jsonObject.optLong("ctime"));
        setUpTime(jsonObject.optLong("uptime"));
        setBrief(jsonObject.optString("brief"));
        setNickName(jsonObject.optString("nickName"));
        setHeaderUrl(jsonObject.optString("headerUrl"));
        setTitle(jsonObject.optString("title"));
        setRecommendNumbers(jsonObject.optString("recommendNumbers"));

    }
    /**
     * Must mirror writeToParcel: three ints, a string, two longs, then five strings. A change on
     * one side alone shifts every later value.
     */
    protected RecommendReason(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        productId = in.readInt();
        info = in.readString();
        cTime = in.readLong();
        upTime = in.readLong();
        brief = in.readString();
        nickName = in.readString();
        headerUrl = in.readString();
        title = in.readString();
        recommendNumbers = in.readString();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(userId);
        parcel.writeInt(productId);
        parcel.writeString(info);
        parcel.writeLong(cTime);
        parcel.writeLong(upTime);
        parcel.writeString(brief);
        parcel.writeString(nickName);
        parcel.writeString(headerUrl);
        parcel.writeString(title);
        parcel.writeString(recommendNumbers);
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

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecommendNumbers(String recommendNumbers) {
        this.recommendNumbers = recommendNumbers;
    }

    @Override
    public String toString() {
        return "RecommendReasonBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", productId=" + productId +
                ", info='" + info + '\'' +
                ", cTime=" + cTime +
                ", upTime=" + upTime +
                ", brief='" + brief + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", title='" + title + '\'' +
                ", recommendNumbers='" + recommendNumbers + '\'' +
                '}';
    }
}
