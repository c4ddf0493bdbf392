/*
 * Holds one grape variety read from a JSON object, plus a caller-supplied sort key, as a
 * Parcelable. Fields are filled only for keys present in the JSON. The Parcel constructor reads
 * back the six strings in the order writeToParcel writes them. compareTo sorts varieties by key,
 * with "@" first and "#" last, using the same rule as the brand bean.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 葡萄品种bean
 *
 */
public class VarietyOrderBean implements Parcelable, Comparable {
    public static final Creator<VarietyOrderBean> CREATOR = new VarietyOrderBeanCreator();

    private String sortLetters;
    /**
     * The id is kept as a string, so a numeric JSON id such as 7 is stored as "7".
     */
    private String id;
    private String caption;
    private String eng;
    private String img;
    private String imgAll;

    /**
     * Keys are checked with has first, so an absent key leaves its field null rather than an empty
     * string.
     */
    public VarietyOrderBean(String sortLetters, JSONObject jsonObject) {
        this.sortLetters = sortLetters;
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
     * The read order must match writeToParcel. With six strings in a row, any mismatch shifts
     * values into the wrong fields unnoticed.
     */
    protected VarietyOrderBean(Parcel in) {
        sortLetters = in.readString();
        id = in.readString();
        caption = in.readString();
        eng = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortLetters);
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

    public String getSortLetters() {
        return sortLetters;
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
        return "VarietyOrderBean{" +
                "sortLetters='" + sortLetters + '\'' +
                ", id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if another is not a VarietyOrderBean.
        return compareSortLetters((VarietyOrderBean) another);
    }

    /**
     * 将@排在最前面，#排在最后面
     */
    public int compareSortLetters(VarietyOrderBean another) {
        // sortLetters must be non-null. Equal keys return 0 first, so two "#" keys tie.
        if (sortLetters.equals(another.getSortLetters())) {
            return 0;
        } else if (sortLetters.equals("@") || another.getSortLetters().equals("#")) {
            return -1;
        } else if(sortLetters.equals("#") || another.getSortLetters().equals("@")){
            return 1;
        } else {
            return sortLetters.compareTo(another.getSortLetters());
        }
    }
}
