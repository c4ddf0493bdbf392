/*
 * Holds one product line of an order, filled from a JSON object or rebuilt from a Parcel via
 * OrderItemCreator. The JSON constructor sets all fifteen fields through their setters. The Parcel
 * constructor and writeToParcel handle the same fifteen fields in one fixed order. OrderGroup
 * carries a list of these beside its OrderParent.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OrderItem implements Parcelable {


    public static final Creator<OrderItem> CREATOR = new OrderItemCreator();

    private int id;//主键id
    private int orderId;//订单id
    private int productId;//商品id
    private String cnName;//中文名称
    private String enName;//英文名称
    private String sku;//sku
    private int productNumber;//商品数量
    /**
     * price and salePrice are ints read with optInt, so a fractional JSON value such as 9.9 is cut
     * to 9.
     */
    private int price;//商品价格
    private int salePrice;//销售价格
    /**
     * An int flag read with optInt, so it is 0 when is_gift is absent.
     */
    private int isGift;//是否赠品
    private int volume;//体积
    /**
     * Read with optLong from the key ctime; no getter returns it.
     */
    private long cTime;
    private String img, detailUrl;
    /**
     * Parsed from its own key, quantity, separately from product_number.
     */
    private int quantity;


    /**
     * Every key is read unconditionally. An absent numeric key becomes 0 and an absent string key
     * becomes an empty string.
     */
    public OrderItem(JSONObject jsonObject) {
        setId(jsonObject.optInt("id"));
        setOrderId(jsonObject.optInt("order_id"));
        setProductId(jsonObject.optInt("product_id"));
        setCnName(jsonObject.optString("cn_name"));
        setEnName(jsonObject.optString("en_name"));
        setSku(jsonObject.optString("sku"));
        setProductNumber(jsonObject.optInt("product_number"));
        setPrice(jsonObject.optInt("price"));
        setSalePrice(jsonObject.optInt("sale_price"));
        setIsGift(jsonObject.optInt("is_gift"));
        setVolume(jsonObject.optInt("volume"));
        setCTime(jsonObject.optLong("ctime"));
        setImg(jsonObject.optString("img"));
        setDetailUrl(jsonObject.optString("detail_url"));
        setQuantity(jsonObject.optInt("quantity"));
    }


    /**
     * Must mirror writeToParcel field for field. If cTime's long were read as an int, every later
     * value would be misread.
     */
    protected OrderItem(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        productId = in.readInt();
        cnName = in.readString();
        enName = in.readString();
        sku = in.readString();
        productNumber = in.readInt();
        price = in.readInt();
        salePrice = in.readInt();
        isGift = in.readInt();
        volume = in.readInt();
        cTime = in.readLong();
        img = in.readString();
        detailUrl = in.readString();
        quantity = in.readInt();
    }

    /**
     * The flags argument has no effect here because only primitives and strings are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(orderId);
        parcel.writeInt(productId);
        parcel.writeString(cnName);
        parcel.writeString(enName);
        parcel.writeString(sku);
        parcel.writeInt(productNumber);
        parcel.writeInt(price);
        parcel.writeInt(salePrice);
        parcel.writeInt(isGift);
        parcel.writeInt(volume);
        parcel.writeLong(cTime);
        parcel.writeString(img);
        parcel.writeString(detailUrl);
        parcel.writeInt(quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getVolume() {
        return volume;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "OrderChildBean{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", productId=" + productId +
                ", cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", sku='" + sku + '\'' +
                ", productNumber=" + productNumber +
                ", price=" + price +
                ", salePrice=" + salePrice +
                ", isGift=" + isGift +
                ", volume=" + volume +
                ", cTime=" + cTime +
                ", img='" + img + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", quantity=" + quantity +
                '}';
    }
}
