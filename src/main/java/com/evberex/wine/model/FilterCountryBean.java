/*
 * Holds one country entry for filtering, read from a JSON object and carried as a Parcelable. Its
 * id is a String taken with optString, and the class defines no ordering. Each field is set only
 * when its key is present. Parceling writes and reads all five strings in one fixed order.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FilterCountryBean implements Parcelable {

    /**
     * Android looks up CREATOR by name to rebuild FilterCountryBean instances from a Parcel.
     */
    public static final Creator<FilterCountryBean> CREATOR = new FilterCountryBeanCreator();

    /**
     * A String, unlike the int ids of the brand, category and place beans, so it is parceled with
     * writeString.
     */
    private String id;
    private String caption;
    private String eng;
    private String img;
    private String imgAll;

    /**
     * has() guards every key, so an absent key leaves that field null instead of the empty string
     * optString would return.
     */
    public FilterCountryBean(JSONObject json){
        if(json.has("id")){
            this.setId(json.optString("id"));
        }
        if(json.has("caption")){
            this.setCaption(json.optString("caption"));
        }
        if(json.has("eng")){
            this.setEng(json.optString("eng"));
        }
        if(json.has("img")){
            this.setImg(json.optString("img"));
        }
        if(json.has("img_all")){
            this.setImgAll(json.optString("img_all"));
        }
    }

    /**
     * Every field is a string, so swapping two reads would not fail. It would silently exchange
     * values, so this order must match writeToParcel exactly.
     */
    protected FilterCountryBean(Parcel in) {
        id = in.readString();
        caption = in.readString();
        eng = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgAll() {
        return imgAll;
    }

    public void setImgAll(String imgAll) {
        this.imgAll = imgAll;
    }

    @Override
    public String toString() {
        return "FilterCountryBean{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }
}
