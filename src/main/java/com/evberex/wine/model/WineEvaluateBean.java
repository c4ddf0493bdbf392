/*
 * Holds one rated item with its names, price, image, a count and a detail link, read from JSON and
 * passed as a Parcelable. The JSON constructor assigns every field without presence checks. The
 * parcel format pairs a long id with ints and strings in one fixed order shared by writeToParcel
 * and the Parcel constructor.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 酒、酒具、酒礼被评列表实体
 *
 */
public class WineEvaluateBean implements Parcelable {
    public static final Creator<WineEvaluateBean> CREATOR = new WineEvaluateBeanCreator();

    /**
     * The id is a long, read with optLong, so ids beyond the int range survive.
     */
    private long id;
    private String cnName;
    private String enName;
    private int salePrice;
    private String img;
    private int count;
    private String detailUrl;

    /**
     * A missing key gives 0 for numbers and an empty string for text, so no field is left null.
     */
    public WineEvaluateBean(JSONObject jsonObject) {
        setId(jsonObject.optLong("id"));
        setCnName(jsonObject.optString("cn_name"));
        setEnName(jsonObject.optString("en_name"));
        setSalePrice(jsonObject.optInt("sale_price"));
        setImg(jsonObject.optString("img"));
        setCount(jsonObject.optInt("count"));
        setDetailUrl(jsonObject.optString("detail_url"));

    }

    /**
     * The order must match writeToParcel. id comes first as a long, so reading it with readInt
     * would misalign every later value.
     */
    protected WineEvaluateBean(Parcel in) {
        id = in.readLong();
        cnName = in.readString();
        enName = in.readString();
        salePrice = in.readInt();
        img = in.readString();
        count = in.readInt();
        detailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeLong must pair with readLong on the other side; both use eight bytes where an int
        // uses four.
        dest.writeLong(id);
        dest.writeString(cnName);
        dest.writeString(enName);
        dest.writeInt(salePrice);
        dest.writeString(img);
        dest.writeInt(count);
        dest.writeString(detailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "WineEvaluateBean{" +
                "id=" + id +
                ", cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", salePrice=" + salePrice +
                ", img='" + img + '\'' +
                ", count=" + count +
                '}';
    }
}
