/*
 * Represents one entry of a list grouped by a leading sort letter. It is built from a letter
 * passed by the caller plus a JSON object, and it is parcelable through SortedItemCreator.
 * compareTo orders items by that letter, placing "@" first, "#" last and everything else by String
 * order. infoSpread and position are not read from JSON and change only through their setters.
 * infoSpread survives parcelling and position does not.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SortedItem implements Parcelable, Comparable {

    public static final Creator<SortedItem> CREATOR = new SortedItemCreator();

    /**
     * Supplied by the caller rather than the JSON. compareSortLetters calls equals on it, so it
     * must not be null.
     */
    private String sortLetters;//首字母
    private int id;//商品id
    private String caption;//标题（中文名字）
    private String englishName;//英文名字
    private String info;//信息说明
    /**
     * Starts false and changes only through setInfoSpread; it is written to the parcel as one
     * byte.
     */
    private boolean infoSpread;//信息说明展开
    private int status;//状态
    /**
     * Not written to the parcel, so a restored item has position 0.
     */
    private int position;//在列表的第几个
    private int vorder;//排序
    private String img, imgAll;//小图  长图

    @Override
    public int compareTo(Object o) {
        return compareSortLetters((SortedItem) o);
    }

    /**
     * JSON keys fill the other fields; missing strings become empty and missing numbers become 0.
     */
    public SortedItem(String sortLetters, JSONObject jsonObject) {
        this.sortLetters = sortLetters;
        setId(jsonObject.optInt("id"));
        setCaption(jsonObject.optString("caption"));
        setEnglishName(jsonObject.optString("eng"));
        setInfo(jsonObject.optString("info"));
        setStatus(jsonObject.optInt("status"));
        setVorder(jsonObject.optInt("vorder"));
        setImg(jsonObject.optString("img"));
        setImgAll(jsonObject.optString("imgAll"));

    }
    /**
     * Must mirror writeToParcel exactly: a string, an int, three strings, a byte, two ints, then
     * two strings.
     */
    protected SortedItem(Parcel in) {
        sortLetters = in.readString();
        id = in.readInt();
        caption = in.readString();
        englishName = in.readString();
        info = in.readString();
        infoSpread = in.readByte() != 0;
        status = in.readInt();
        vorder = in.readInt();
        img = in.readString();
        imgAll = in.readString();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sortLetters);
        parcel.writeInt(id);
        parcel.writeString(caption);
        parcel.writeString(englishName);
        parcel.writeString(info);
        parcel.writeByte((byte) (infoSpread ? 1 : 0));
        parcel.writeInt(status);
        parcel.writeInt(vorder);
        parcel.writeString(img);
        parcel.writeString(imgAll);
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

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setImgAll(String imgAll) {
        this.imgAll = imgAll;
    }

    public boolean isInfoSpread() {
        return infoSpread;
    }

    public void setInfoSpread(boolean infoSpread) {
        this.infoSpread = infoSpread;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVorder(int vorder) {
        this.vorder = vorder;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "PlaceOrderBean{" +
                "sortLetters='" + sortLetters + '\'' +
                ", id=" + id +
                ", caption='" + caption + '\'' +
                ", eng='" + englishName + '\'' +
                ", info='" + info + '\'' +
                ", isInfoSpread=" + infoSpread +
                ", status=" + status +
                ", vorder=" + vorder +
                ", img='" + img + '\'' +
                ", imgAll='" + imgAll + '\'' +
                '}';
    }

    //比较拼音的顺序
    public int compareSortLetters(SortedItem sortedItem) {
        // Equal letters tie. Otherwise, "@" on this side or "#" on the other puts this item first,
        // and "#" on this side or "@" on the other puts it last. For example, "A" vs "#" gives -1,
        // "#" vs "B" gives 1, and "@" vs "#" gives -1.
        if (sortLetters.equals(sortedItem.getSortLetters())) {
            return 0;
        } else if (sortLetters.equals("@") || sortedItem.getSortLetters().equals("#")) {
            return -1;
        } else if (sortLetters.equals("#") || sortedItem.getSortLetters().equals("@")) {
            return 1;
        } else {
            // String.compareTo returns the character difference, not just -1, 0 or 1: "B" vs "D"
            // gives -2.
            return sortLetters.compareTo(sortedItem.getSortLetters());
        }
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
