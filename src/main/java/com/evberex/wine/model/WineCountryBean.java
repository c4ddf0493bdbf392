/*
 * Holds one country entry, five strings read from a JSON object, as a Parcelable. Fields are
 * filled only when their key is present. writeToParcel and the Parcel constructor move the same
 * five strings in one shared order.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 产品国家特征bean
 *
 */
public class WineCountryBean implements Parcelable {
    public static final Creator<WineCountryBean> CREATOR = new WineCountryBeanCreator();

    private String id;
    private String caption;
    private String eng;
    private String img;
    private String imgAll;

    /**
     * Each key is checked with has first, so a missing key leaves its field null; an unguarded
     * optString would store an empty string instead.
     */
    public WineCountryBean(JSONObject jsonObject) {
        if(jsonObject.has("id"))
            setId(jsonObject.optString("id"));
        if(jsonObject.has("caption"))
            setCaption(jsonObject.optString("caption"));
        if(jsonObject.has("eng"))
            setEng(jsonObject.optString("eng"));
        if(jsonObject.has("img"))
            setImg(jsonObject.optString("img"));
        if(jsonObject.has("img_all"))
            setImgAll(jsonObject.optString("img_all"));
    }

    /**
     * The order must match writeToParcel, since all five values are strings and a mismatch would
     * go undetected.
     */
    protected WineCountryBean(Parcel in) {
        id = in.readString();
        caption = in.readString();
        eng = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(img);
        dest.writeString(imgAll);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgAll(String imgAll) {
        this.imgAll = imgAll;
    }

    @Override
    public String toString() {
        // Fields that were never set print as the text null.
        return "WineCountryBean{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }
}
