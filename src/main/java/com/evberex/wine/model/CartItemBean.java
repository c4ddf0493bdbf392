/*
 * Represents one shopping-cart line built from a JSON object and carried between Android
 * components as a Parcelable. The JSON constructor reads every key with no presence check.
 * writeToParcel and the Parcel constructor must keep the same fifteen-field order. The remaining
 * methods are plain accessors, and setChecked lets the selection flag change after construction.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 购物车条目实体
 *
 */
public class CartItemBean implements Parcelable {
    public static final Creator<CartItemBean> CREATOR = new CartItemBeanCreator();

    private String detailUrl;
    private String img;
    private int quantity;
    private int num;
    /**
     * Prices stay as the strings optString returns, so a numeric JSON value such as 12.5 is stored
     * as "12.5" with no numeric conversion.
     */
    private String salePrice;
    private int notify;
    private int volume;
    private String cnName;
    private int sellType;
    private String price;
    private String enName;
    private boolean checked;
    private int id;
    private boolean isOnline;
    private String sku;

    /**
     * Every field is always assigned. A missing string key gives an empty string, a missing int
     * gives 0 and a missing boolean gives false, so no String field ends up null after this
     * constructor.
     */
    public CartItemBean(JSONObject jsonObject) {
        setDetailUrl(jsonObject.optString("detail_url"));
        setImg(jsonObject.optString("img"));
        setQuantity(jsonObject.optInt("quantity"));
        // num is filled from the product_number key, not from a key named num.
        setNum(jsonObject.optInt("product_number"));
        setSalePrice(jsonObject.optString("sale_price"));
        setNotify(jsonObject.optInt("notify"));
        setVolume(jsonObject.optInt("volume"));
        setCnName(jsonObject.optString("cn_name"));
        setSellType(jsonObject.optInt("sell_type"));
        setPrice(jsonObject.optString("price"));
        setEnName(jsonObject.optString("en_name"));
        // optBoolean accepts a JSON boolean or the string "true"; any other value yields false.
        setChecked(jsonObject.optBoolean("checked"));
        setId(jsonObject.optInt("id"));
        setOnline(jsonObject.optBoolean("is_online"));
        setSku(jsonObject.optString("sku"));

    }

    /**
     * The read order must match writeToParcel exactly. A swap such as reading num before quantity
     * would silently exchange the two ints, because both are plain ints in the stream.
     */
    protected CartItemBean(Parcel in) {
        detailUrl = in.readString();
        img = in.readString();
        quantity = in.readInt();
        num = in.readInt();
        salePrice = in.readString();
        notify = in.readInt();
        volume = in.readInt();
        cnName = in.readString();
        sellType = in.readInt();
        price = in.readString();
        enName = in.readString();
        // Booleans are stored as single bytes, and any non-zero byte reads as true.
        checked = in.readByte() != 0;
        id = in.readInt();
        isOnline = in.readByte() != 0;
        sku = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailUrl);
        dest.writeString(img);
        dest.writeInt(quantity);
        dest.writeInt(num);
        dest.writeString(salePrice);
        dest.writeInt(notify);
        dest.writeInt(volume);
        dest.writeString(cnName);
        dest.writeInt(sellType);
        dest.writeString(price);
        dest.writeString(enName);
        // checked and isOnline are written as 1 or 0 so the Parcel constructor can decode them.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(id);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(sku);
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "CartItemBean{" +
                "detailUrl='" + detailUrl + '\'' +
                ", img='" + img + '\'' +
                ", quantity=" + quantity +
                ", num=" + num +
                ", salePrice='" + salePrice + '\'' +
                ", notify=" + notify +
                ", volume=" + volume +
                ", cnName='" + cnName + '\'' +
                ", sellType=" + sellType +
                ", price='" + price + '\'' +
                ", enName='" + enName + '\'' +
                ", checked=" + checked +
                ", id=" + id +
                ", isOnline=" + isOnline +
                ", sku='" + sku + '\'' +
                '}';
    }
}
