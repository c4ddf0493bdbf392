/*
 * Models one wine list item. It is built from a JSON object with snake_case keys and passed
 * between components as a Parcelable through HotWineBeanCreator. The Parcel constructor and
 * writeToParcel handle the thirteen fields one by one in the same fixed order, so the two must
 * stay matched. Only some fields have getters; the rest can be set from outside but not read back.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HotWineBean implements Parcelable{
    /**
     * The framework looks up this CREATOR to rebuild instances, and it calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HotWineBean> CREATOR = new HotWineBeanCreator();
    private String detailUrl;
    private String img;
    private int quantity;
    private int useUserdiscount;
    private int collected;
    private int salePrice;
    private String cnName;
    private int sellType;
    private int price;
    private String enName;
    private int id;
    private String sku;
    private int status;

    /**
     * The opt* calls never throw on missing keys: an absent string becomes "" and an absent int 0.
     * Numbers are cut to int, so a "price" of 99.5 is stored as 99.
     */
    public HotWineBean(JSONObject winesObject) {
        setDetailUrl(winesObject.optString("detail_url"));
        setImg(winesObject.optString("img"));
        setQuantity(winesObject.optInt("quantity"));
        setUseUserdiscount(winesObject.optInt("use_userdiscount"));
        setCollected(winesObject.optInt("collected"));
        setSalePrice(winesObject.optInt("sale_price"));
        setCnName(winesObject.optString("cn_name"));
        setSellType(winesObject.optInt("sell_type"));
        setPrice(winesObject.optInt("price"));
        setEnName(winesObject.optString("en_name"));
        setId(winesObject.optInt("id"));
        setSku(winesObject.optString("sku"));
        setStatus(winesObject.optInt("status"));
    }


    /**
     * Reads in exactly the order writeToParcel writes, strings and ints mixed. Reading one field
     * out of place shifts every later field onto the wrong value.
     */
    protected HotWineBean(Parcel in) {
        detailUrl = in.readString();
        img = in.readString();
        quantity = in.readInt();
        useUserdiscount = in.readInt();
        collected = in.readInt();
        salePrice = in.readInt();
        cnName = in.readString();
        sellType = in.readInt();
        price = in.readInt();
        enName = in.readString();
        id = in.readInt();
        sku = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailUrl);
        dest.writeString(img);
        dest.writeInt(quantity);
        dest.writeInt(useUserdiscount);
        dest.writeInt(collected);
        dest.writeInt(salePrice);
        dest.writeString(cnName);
        dest.writeInt(sellType);
        dest.writeInt(price);
        dest.writeString(enName);
        dest.writeInt(id);
        dest.writeString(sku);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUseUserdiscount(int useUserdiscount) {
        this.useUserdiscount = useUserdiscount;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Debug text with all thirteen fields and their string values in single quotes; a null
        // string prints as null.
        return "HotWineBean{" +
                "detailUrl='" + detailUrl + '\'' +
                ", img='" + img + '\'' +
                ", quantity=" + quantity +
                ", useUserdiscount=" + useUserdiscount +
                ", collected=" + collected +
                ", salePrice=" + salePrice +
                ", cnName='" + cnName + '\'' +
                ", sellType=" + sellType +
                ", price=" + price +
                ", enName='" + enName + '\'' +
                ", id=" + id +
                ", sku='" + sku + '\'' +
                ", status=" + status +
                '}';
    }
}
