/*
 * Carries the header of one order: id, order number, status, two flags, amounts, creation time and
 * item count. It is built from a JSON object or restored from a Parcel through OrderParentCreator,
 * and OrderGroup writes it with writeParcelable. The two boolean flags go into the parcel as
 * single bytes, 1 for true and 0 for false. The reading side must decode them the same way.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OrderParent implements Parcelable {

    public static final Creator<OrderParent> CREATOR = new OrderParentCreator();

    private long id;//订单id
    private String orderSn;//订单编号
    private int orderStatus;//订单状态
    private boolean shippingStatus;//配送状态（true 已发货，false 未发货）
    private boolean payStatus;//支付状态（true 已支付，false 未支付）
    /**
     * Parsed with optDouble, which yields NaN when order_money is absent.
     */
    private double orderMoney;//订单总金额
    /**
     * Parsed with optLong, so a fractional shipping_fee such as 12.5 becomes 12.
     */
    private long shippingFee;//运费
    /**
     * An int read with optInt from ctime, whereas OrderItem keeps its ctime as a long.
     */
    private int cTime;
    /**
     * Taken from the camelCase key productNums, unlike the snake_case keys of the other fields.
     */
    private int productNums;

    /**
     * optBoolean gives false when a status key is absent, so an order without shipping_status or
     * pay_status reads as unshipped and unpaid.
     */
    public OrderParent(JSONObject jsonObject) {
        setId(jsonObject.optLong("id"));
        setOrderSn(jsonObject.optString("order_sn"));
        setOrderStatus(jsonObject.optInt("order_status"));
        setShippingStatus(jsonObject.optBoolean("shipping_status"));
        setPayStatus(jsonObject.optBoolean("pay_status"));
        setOrderMoney(jsonObject.optDouble("order_money"));
        setShippingFee(jsonObject.optLong("shipping_fee"));
        setCTime(jsonObject.optInt("ctime"));
        setProductNums(jsonObject.optInt("productNums"));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setShippingStatus(boolean shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(long shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setCTime(int cTime) {
        this.cTime = cTime;
    }

    public int getProductNums() {
        return productNums;
    }

    public void setProductNums(int productNums) {
        this.productNums = productNums;
    }


    /**
     * Must keep writeToParcel's order. Each flag is one byte, and any nonzero byte reads back as
     * true.
     */
    protected OrderParent(Parcel in) {
        id = in.readLong();
        orderSn = in.readString();
        orderStatus = in.readInt();
        shippingStatus = in.readByte() != 0;
        payStatus = in.readByte() != 0;
        orderMoney = in.readDouble();
        shippingFee = in.readLong();
        cTime = in.readInt();
        productNums = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(orderSn);
        parcel.writeInt(orderStatus);
        parcel.writeByte((byte) (shippingStatus ? 1 : 0));
        parcel.writeByte((byte) (payStatus ? 1 : 0));
        parcel.writeDouble(orderMoney);
        parcel.writeLong(shippingFee);
        parcel.writeInt(cTime);
        parcel.writeInt(productNums);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "OrderParentBean{" +
                "id=" + id +
                ", orderSn='" + orderSn + '\'' +
                ", orderStatus=" + orderStatus +
                ", shippingStatus=" + shippingStatus +
                ", payStatus=" + payStatus +
                ", orderMoney=" + orderMoney +
                ", shippingFee=" + shippingFee +
                ", cTime=" + cTime +
                ", productNums=" + productNums +
                '}';
    }
}
