/*
 * Holds one collection entry parsed from a JSON object that uses the same keys as ChooseWineBean
 * but has no selection flag. The entry travels between Android components as a Parcelable. The
 * JSON constructor reads all thirteen fields, and the Parcel constructor and writeToParcel mirror
 * each other field for field. CollectionBeanCreator calls the Parcel constructor to rebuild
 * instances. Unlike ChooseWineBean, id is an int and the class defines no ordering.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CollectionBean implements Parcelable {
    /**
     * Android looks up CREATOR by name when unparceling. CollectionBeanCreator builds each bean
     * through the protected Parcel constructor.
     */
    public static final Creator<CollectionBean> CREATOR = new CollectionBeanCreator();
    private String detailUrl;
    private String img;
    private int quantity;
    private int useUserdiscount;
    private String salePrice;
    private int volume;
    private String cnName;
    private int sellType;
    private String price;
    private String enName;
    /**
     * An int here, so it is parsed with optInt and parceled with writeInt/readInt. The JSON and
     * Parcel paths must agree on this width.
     */
    private int id;
    private String sku;
    private int status;

    /**
     * Reads every key unconditionally. An absent key gives an empty string for text fields and 0
     * for numbers instead of an exception, so callers cannot tell an absent value from zero.
     */
    public CollectionBean(JSONObject json) {
        this.setDetailUrl(json.optString("detail_url"));
        this.setImg(json.optString("img"));
        this.setQuantity(json.optInt("quantity"));
        this.setUseUserdiscount(json.optInt("use_userdiscount"));
        this.setSalePrice(json.optString("sale_price"));
        this.setVolume(json.optInt("volume"));
        this.setCnName(json.optString("cn_name"));
        this.setSellType(json.optInt("sell_type"));
        this.setPrice(json.optString("price"));
        this.setEnName(json.optString("en_name"));
        this.setId(json.optInt("id"));
        this.setSku(json.optString("sku"));
        this.setStatus(json.optInt("status"));
    }

    /**
     * Protected, but CollectionBeanCreator can call it because it is in the same package. The read
     * order must match writeToParcel exactly, because a read in the wrong slot misaligns every
     * later field.
     */
    protected CollectionBean(Parcel in) {
        detailUrl = in.readString();
        img = in.readString();
        quantity = in.readInt();
        useUserdiscount = in.readInt();
        salePrice = in.readString();
        volume = in.readInt();
        cnName = in.readString();
        sellType = in.readInt();
        price = in.readString();
        enName = in.readString();
        id = in.readInt();
        sku = in.readString();
        status = in.readInt();
    }

    /**
     * The flags argument is not consulted, so the same sequence of writes is produced for every
     * destination.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailUrl);
        dest.writeString(img);
        dest.writeInt(quantity);
        dest.writeInt(useUserdiscount);
        dest.writeString(salePrice);
        dest.writeInt(volume);
        dest.writeString(cnName);
        dest.writeInt(sellType);
        dest.writeString(price);
        dest.writeString(enName);
        dest.writeInt(id);
        dest.writeString(sku);
        dest.writeInt(status);
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUseUserdiscount(int useUserdiscount) {
        this.useUserdiscount = useUserdiscount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getVolume() {
        return volume;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEnName() {
        return enName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getId() {
        return id;
    }

    /**
     * Debug text naming every field. String fields are quoted and numbers are not.
     */
    @Override
    public String toString() {
        return "CollectionBean{" +
                "detailUrl='" + detailUrl + '\'' +
                ", img='" + img + '\'' +
                ", quantity=" + quantity +
                ", useUserdiscount=" + useUserdiscount +
                ", salePrice='" + salePrice + '\'' +
                ", volume=" + volume +
                ", cnName='" + cnName + '\'' +
                ", sellType=" + sellType +
                ", price='" + price + '\'' +
                ", enName='" + enName + '\'' +
                ", id=" + id +
                ", sku='" + sku + '\'' +
                ", status=" + status +
                '}';
    }
}
