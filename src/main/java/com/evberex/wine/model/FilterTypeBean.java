/*
 * Holds one type entry for filtering, read from JSON and carried as a Parcelable, with every data
 * field kept as a string plus a checked flag. The JSON constructor copies only keys that are
 * present and never sets checked, so beans built from JSON start unchecked. The flag is parceled
 * first, as a byte, ahead of the six strings.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FilterTypeBean implements Parcelable {

    public static final Creator<FilterTypeBean> CREATOR = new FilterTypeBeanCreator();

    private String id;
    private String caption;
    private String eng;
    private String vorder;
    private String img;
    private String imgAll;
    /**
     * Has no setter or getter. Only the Parcel constructor assigns it, and toString reports it.
     */
    private boolean checked;

    /**
     * Copies each key only when has() finds it, so absent keys leave fields null. vorder is read
     * as a string here, not as an int as in FilterPlaceBean.
     */
    public FilterTypeBean(JSONObject json) {
        if (json.has("id")) {
            this.setId(json.optString("id"));
        }
        if (json.has("caption")) {
            this.setCaption(json.optString("caption"));
        }
        if (json.has("eng")) {
            this.setEng(json.optString("eng"));
        }
        if (json.has("vorder")) {
            this.setVorder(json.optString("vorder"));
        }
        if (json.has("img")) {
            this.setImg(json.optString("img"));
        }
        if (json.has("img_all")) {
            this.setImgAll(json.optString("img_all"));
        }
    }

    /**
     * Reads the flag byte first because writeToParcel writes it first. Moving it would shift every
     * string that follows.
     */
    protected FilterTypeBean(Parcel in) {
        // Any non-zero byte decodes as true.
        checked = in.readByte() != 0;
        id = in.readString();
        caption = in.readString();
        eng = in.readString();
        vorder = in.readString();
        img = in.readString();
        imgAll = in.readString();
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
        return "FilterTypeBean{" +
                "isChecked=" + checked +
                ", id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                ", eng='" + eng + '\'' +
                ", vorder='" + vorder + '\'' +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay byte, id, caption, eng, vorder, img, imgAll to match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(id);
        dest.writeString(caption);
        dest.writeString(eng);
        dest.writeString(vorder);
        dest.writeString(img);
        dest.writeString(imgAll);
    }
}
