/*
 * Holds one brand entry for filtering, parsed from a JSON object, carried as a Parcelable and
 * ordered by ascending id. The JSON constructor sets only the fields whose keys are present, so
 * absent keys leave strings null and id 0. The Parcel constructor and writeToParcel share one
 * field order, and FilterBrandBeanCreator rebuilds instances through that constructor.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FilterBrandBean implements Parcelable,Comparable{

    public static final Creator<FilterBrandBean> CREATOR = new FilterBrandBeanCreator();

    private int id;
    private String caption;
    private String eng;
    private String info;
    private String img;
    private String imgAll;

    /**
     * Casts the argument, so passing anything other than a FilterBrandBean throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareById((FilterBrandBean)another);
    }

    /**
     * Each key is guarded by has(), so a missing key leaves the field at its Java default (null or
     * 0) instead of the empty string that optString would give.
     */
    public FilterBrandBean(JSONObject json){
        if(json.has("id")){
            this.setId(json.optInt("id"));
        }
        if(json.has("caption")){
            this.setCaption(json.optString("caption"));
        }
        if(json.has("eng")){
            this.setEng(json.optString("eng"));
        }
        if(json.has("info")){
            this.setInfo(json.optString("info"));
        }
        if(json.has("img")){
            this.setImg(json.optString("img"));
        }
        if(json.has("img_all")){
            this.setImgAll(json.optString("img_all"));
        }
    }

    /**
     * The order must mirror writeToParcel: id, caption, eng, info, img, imgAll.
     */
    protected FilterBrandBean(Parcel in) {
        id = in.readInt();
        caption = in.readString();
        eng = in.readString();
        info = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    /**
     * Writes one int followed by five strings. Any change must be matched in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(info);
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

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getEng() {
        return eng;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImgAll() {
        return imgAll;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgAll(String imgAll) {
        this.imgAll = imgAll;
    }

    @Override
    public String toString() {
        return "FilterBrandBean{" +
                "id=" + id +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", info='" + info + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    public int compareById(FilterBrandBean another) {
        // Returns -1 when this id is smaller. For this 3 against another 7, 7 > 3 gives -1, so 3
        // sorts first. Equal ids give 0.
        return another.getId() > this.getId() ? -1 : (another.getId() == this.getId() ? 0 : 1);
    }
}
