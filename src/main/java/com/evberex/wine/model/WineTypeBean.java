/*
 * Holds one wine type, six strings read from a JSON object, as a Parcelable. Each field is set
 * only when its key exists. writeToParcel and the Parcel constructor move the six strings in one
 * shared order.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 酒类型bean
 *
 */
public class WineTypeBean implements Parcelable {
    public static final Creator<WineTypeBean> CREATOR = new WineTypeBeanCreator();

    private String id;
    private String caption;
    private String eng;
    /**
     * vorder stays a string, so any ordering by it would compare text, where "10" sorts before
     * "9".
     */
    private String vorder;
    private String img;
    private String imgAll;

    /**
     * has checks leave absent keys as null, so callers of the getters must handle null.
     */
    public WineTypeBean(JSONObject jsonObject) {
        if(jsonObject.has("id"))
            setId(jsonObject.optString("id"));
        if(jsonObject.has("caption"))
            setCaption(jsonObject.optString("caption"));
        if(jsonObject.has("eng"))
            setEng(jsonObject.optString("eng"));
        if(jsonObject.has("vorder"))
            setVorder(jsonObject.optString("vorder"));
        if(jsonObject.has("img"))
            setImg(jsonObject.optString("img"));
        if(jsonObject.has("img_all"))
            setImgAll(jsonObject.optString("img_all"));
    }

    /**
     * Reads must follow writeToParcel's order exactly, since six consecutive strings give no type
     * check to catch a mismatch.
     */
    protected WineTypeBean(Parcel in) {
        id = in.readString();
        caption = in.readString();
        eng = in.readString();
        vorder = in.readString();
        img = in.readString();
        imgAll = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(vorder);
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

    public void setVorder(String vorder) {
        this.vorder = vorder;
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
        return "WineTypeBean{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", vorder='" + vorder + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }
}
