/*
 * Holds one banner entry, filled from a JSON object or rebuilt from a Parcel so it can be passed
 * between Android components. The JSON constructor and the parcel pair cover the same five fields.
 * writeToParcel and the Parcel constructor must keep the same order: three strings, then the two
 * ints.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Banner implements Parcelable {

    public static final Creator<Banner> CREATOR = new BannerCreator();

    private String image;//图片地址
    private String url;//点击后跳转地址
    private String caption;//标题
    private int type;//图片类型
    private int order;//排序
    /**
     * Each key is applied only when present, so an absent key leaves the field at its Java
     * default: null for the strings and 0 for type and order. The order field is read from the key
     * vorder.
     */
    public Banner(JSONObject jsonObject) {
        if (jsonObject.has("img")) setImage(jsonObject.optString("img"));
        if (jsonObject.has("url")) setUrl(jsonObject.optString("url"));
        if (jsonObject.has("caption")) setCaption(jsonObject.optString("caption"));
        if (jsonObject.has("type")) setType(jsonObject.optInt("type"));
        if (jsonObject.has("vorder")) setOrder(jsonObject.optInt("vorder"));

    }
    /**
     * Reads in exactly the order writeToParcel writes. A parcel carries no field names, so a field
     * added or moved on one side only shifts every later value.
     */
    protected Banner(Parcel in) {
        image = in.readString();
        url = in.readString();
        caption = in.readString();
        type = in.readInt();
        order = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(url);
        parcel.writeString(caption);
        parcel.writeInt(type);
        parcel.writeInt(order);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Labels follow the JSON keys img and vorder rather than the field names.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "img='" + image + '\'' +
                ", url='" + url + '\'' +
                ", caption='" + caption + '\'' +
                ", type=" + type +
                ", vorder=" + order +
                '}';
    }
}
