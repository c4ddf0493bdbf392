/*
 * Holds one place entry for filtering, parsed from JSON, carried as a Parcelable and ordered by
 * ascending id. Besides the names and images, it keeps status and vorder as ints. Only keys
 * present in the JSON are copied. The Parcel constructor reads the eight fields in the order
 * writeToParcel writes them.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FilterPlaceBean implements Parcelable,Comparable{

    /**
     * Android looks up CREATOR by name to rebuild FilterPlaceBean instances from a Parcel.
     */
    public static final Creator<FilterPlaceBean> CREATOR = new FilterPlaceBeanCreator();

    private int id;
    private String caption;
    private String eng;
    private String info;
    /**
     * Has no getter, so within this class it is used only by parceling and toString.
     */
    private int status;
    /**
     * Read from the key vorder as an int. Like status, it has no getter.
     */
    private int vorder;
    private String img;
    private String imgAll;

    /**
     * Casts the argument, so a non-FilterPlaceBean argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareById((FilterPlaceBean)another);
    }

    /**
     * Each field is set only when has() finds its key. Absent keys leave strings null and ints 0,
     * so a missing status cannot be told from a status of 0.
     */
    public FilterPlaceBean(JSONObject json){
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
        if(json.has("status")){
            this.setStatus(json.optInt("status"));
        }
        if(json.has("vorder")){
            this.setVorder(json.optInt("vorder"));
        }
        if(json.has("img")){
            this.setImg(json.optString("img"));
        }
        if(json.has("img_all")){
            this.setImgAll(json.optString("img_all"));
        }
    }

    /**
     * Reads one int, three strings, two ints, then two strings, which is exactly the write order.
     */
    protected FilterPlaceBean(Parcel in) {
        id = in.readInt();
        caption = in.readString();
        eng = in.readString();
        info = in.readString();
        status = in.readInt();
        vorder = in.readInt();
        img = in.readString();
        imgAll = in.readString();
    }

    /**
     * Any added field must be written here and read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(info);
        dest.writeInt(status);
        dest.writeInt(vorder);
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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEng() {
        return eng;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setVorder(int vorder) {
        this.vorder = vorder;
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
        return "FilterPlaceBean{" +
                "id=" + id +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", info='" + info + '\'' +
                ", status=" + status +
                ", vorder=" + vorder +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    public int compareById(FilterPlaceBean another) {
        // For this 4 against another 10, 10 > 4 gives -1, so 4 sorts first. Equal ids give 0 and a
        // larger this id gives 1.
        return another.getId() > this.getId() ? -1 : (another.getId() == this.getId() ? 0 : 1);
    }
}
