/*
 * Holds one category entry for filtering: it reads id, caption, eng, img and img_all from a JSON
 * object, travels as a Parcelable, and sorts by ascending id. Keys absent from the JSON leave
 * their fields null or 0. The Parcel constructor reads fields in the order writeToParcel writes
 * them.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FilterCategoryBean implements Parcelable,Comparable {

    public static final Creator<FilterCategoryBean> CREATOR = new FilterCategoryBeanCreator();

    private int id;
    private String caption;
    private String eng;
    private String img;
    private String imgAll;

    /**
     * Casts the argument, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareById((FilterCategoryBean)another);
    }

    /**
     * Each key is copied only when has() finds it, so an absent key leaves the field null or 0
     * rather than an empty string.
     */
    public FilterCategoryBean(JSONObject json){
        if(json.has("id")){
            this.setId(json.optInt("id"));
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
     * Reads one int and four strings in the same order writeToParcel writes them.
     */
    protected FilterCategoryBean(Parcel in) {
        id = in.readInt();
        caption = in.readString();
        eng = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(img);
        dest.writeString(imgAll);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getEng() {
        return eng;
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
        return "FilterCategoryBean{" +
                "id=" + id +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    public int compareById(FilterCategoryBean another) {
        // Uses a three-way comparison without subtraction. Ids 2 and 2 give 0, and ids 2 and 5
        // give -1.
        return this.getId() < another.getId() ? -1 : (this.getId() == another.getId() ? 0 : 1);
    }
}
