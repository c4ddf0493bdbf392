/*
 * Holds one promoted wine product read from a JSON object and passes it between Android components
 * as a Parcelable. The JSON constructor assigns all thirteen fields unconditionally. writeToParcel
 * and the Parcel constructor mirror each other in the same order. Several fields have only
 * setters, so they are visible outside the class only through the parcel and toString.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 *  活动产品实体
 *
 */
public class WineBean implements Parcelable {
    public static final Creator<WineBean> CREATOR = new WineBeanCreator();

    private String detailUrl;
    private String img;
    private int quantity;
    private int useUserDiscount;
    private int collected;
    /**
     * Prices are ints read with optInt, so a missing key or a value that cannot be read as a
     * number gives 0.
     */
    private int salePrice;
    private String cnName;
    private int sellType;
    private int price;
    private String enName;
    private int id;
    private String sku;
    private int status;

    /**
     * No has checks here. A missing string key becomes an empty string and a missing int becomes
     * 0, so the String fields are never null after this constructor.
     */
    public WineBean(JSONObject jsonObject) {
        setDetailUrl(jsonObject.optString("detail_url"));
        setImg(jsonObject.optString("img"));
        setQuantity(jsonObject.optInt("quantity"));
        // useUserDiscount is filled from the use_userdiscount key.
        setUseUserDiscount(jsonObject.optInt("use_userdiscount"));
        setCollected(jsonObject.optInt("collected"));
        setSalePrice(jsonObject.optInt("sale_price"));
        setCnName(jsonObject.optString("cn_name"));
        setSellType(jsonObject.optInt("sell_type"));
        setPrice(jsonObject.optInt("price"));
        setEnName(jsonObject.optString("en_name"));
        setId(jsonObject.optInt("id"));
        setSku(jsonObject.optString("sku"));
        setStatus(jsonObject.optInt("status"));

    }

    /**
     * Fields are read in writeToParcel's order. Eight of them are ints written back to back, so
     * reordering any of them would swap numbers such as price and salePrice with no error.
     */
    protected WineBean(Parcel in) {
        detailUrl = in.readString();
        img = in.readString();
        quantity = in.readInt();
        useUserDiscount = in.readInt();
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

    /**
     * This sequence is the wire format the Parcel constructor expects. Adding a field means adding
     * it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailUrl);
        dest.writeString(img);
        dest.writeInt(quantity);
        dest.writeInt(useUserDiscount);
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

    public void setUseUserDiscount(int useUserDiscount) {
        this.useUserDiscount = useUserDiscount;
    }

    public int getCollected() {
        return collected;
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

    public int getSellType() {
        return sellType;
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

    public int getId() {
        return id;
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
        return "WineBean{" +
                "detailUrl='" + detailUrl + '\'' +
                ", img='" + img + '\'' +
                ", quantity=" + quantity +
                ", useUserDiscount=" + useUserDiscount +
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
