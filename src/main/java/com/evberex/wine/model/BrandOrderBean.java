/*
 * Holds one wine brand read from a JSON object, plus a sort key supplied by the caller, and lets
 * it travel between Android components as a Parcelable. The JSON constructor fills only the fields
 * whose keys are present. writeToParcel and the Parcel constructor mirror each other field by
 * field. compareTo orders brands by their sort key, with "@" first and "#" last, so sorting a list
 * of brands groups them by key.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 酒的品牌
 *
 */
public class BrandOrderBean implements Parcelable, Comparable {
    public static final Creator<BrandOrderBean> CREATOR = new BrandOrderBeanCreator();

    /**
     * Key read by compareSortLetters. It is set only by the constructors and must be non-null,
     * since the comparison calls equals on it.
     */
    private String sortLetters;
    private int id;
    private String caption;
    private String eng;
    private String info;
    private boolean isInfoSpread;
    private String img;
    private String imgAll;
    /**
     * infoLineCount is the info text's measured line count. It is neither read from JSON nor
     * parceled, so a copy rebuilt from a Parcel has 0.
     */
    private int infoLineCount;

    /**
     * Each field is set only when its key exists, so an absent key leaves a String null and id 0.
     * Without the guard, optString would store an empty string instead.
     */
    public BrandOrderBean(String sortLetters, JSONObject jsonObject) {
        super();
        this.sortLetters = sortLetters;
        if(jsonObject.has("id"))
            setId(jsonObject.optInt("id"));
        if(jsonObject.has("caption"))
            setCaption(jsonObject.optString("caption"));
        if(jsonObject.has("eng"))
            setEng(jsonObject.optString("eng"));
        if(jsonObject.has("info"))
            setInfo(jsonObject.optString("info"));
        if(jsonObject.has("img"))
            setImg(jsonObject.optString("img"));
        if(jsonObject.has("img_all"))
            setImgAll(jsonObject.optString("img_all"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * makes every later value land in the wrong field.
     */
    protected BrandOrderBean(Parcel in) {
        sortLetters = in.readString();
        id = in.readInt();
        caption = in.readString();
        eng = in.readString();
        info = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        isInfoSpread = in.readByte() != 0;
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortLetters);
        dest.writeInt(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(info);
        // Written as 1 or 0 so the Parcel constructor can decode it with a non-zero test.
        dest.writeByte((byte) (isInfoSpread ? 1 : 0));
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isInfoSpread() {
        return isInfoSpread;
    }

    public void setInfoSpread(boolean infoSpread) {
        isInfoSpread = infoSpread;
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
        return "BrandOrderBean{" +
                "sortLetters='" + sortLetters + '\'' +
                ", id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", info='" + info + '\'' +
                ", isInfoSpread=" + isInfoSpread +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if another is not a BrandOrderBean.
        return compareSortLetters((BrandOrderBean) another);
    }

    /**
     * 将@排在最前面，#排在最后面
     */
    public int compareSortLetters(BrandOrderBean another) {
        // Equal keys return 0 before the special cases, so two "@" keys tie instead of both
        // claiming to come first.
        if (sortLetters.equals(another.getSortLetters())) {
            return 0;
        }
        // "@" on this side or "#" on the other gives -1, and the next branch gives the mirror case
        // 1; for example, "#" vs "Z" gives 1 and "B" vs "@" gives 1. The "#" case needs its own
        // branch because plain String.compareTo puts "#" before letters.
        if (sortLetters.equals("@") || another.getSortLetters().equals("#")) {
            return -1;
        } else if(sortLetters.equals("#") || another.getSortLetters().equals("@")){
            return 1;
        } else {
            // Ordinary keys fall back to lexicographic order, so "A" vs "B" gives a negative
            // value.
            return sortLetters.compareTo(another.getSortLetters());
        }
    }

    public int getInfoLineCount() {
        return infoLineCount;
    }

    public void setInfoLineCount(int infoLineCount) {
        this.infoLineCount = infoLineCount;
    }
}
