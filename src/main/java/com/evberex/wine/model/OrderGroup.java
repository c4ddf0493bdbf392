/*
 * Pairs one order header with its list of item lines so the whole order can travel in a Parcel.
 * writeToParcel stores the parent as a self-describing Parcelable and then the children as a typed
 * list. The Parcel constructor reads them back in that order, using OrderParent's class loader and
 * OrderItem.CREATOR.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderGroup implements Parcelable {

    public static final Creator<OrderGroup> CREATOR = new OrderGroupCreator();

    private OrderParent orderParent;
    private List<OrderItem> orderChildren;

    /**
     * Both parts stay null until setOrderParent and setOrderChildren are called.
     */
    public OrderGroup() {

    }

    /**
     * readParcelable needs OrderParent's class loader to find its CREATOR. The two reads must stay
     * in the same order as the two writes below.
     */
    protected OrderGroup(Parcel in) {
        orderParent = in.readParcelable(OrderParent.class.getClassLoader());
        orderChildren = in.createTypedArrayList(OrderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(orderParent, i);
        parcel.writeTypedList(orderChildren);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderParent getOrderParent() {
        return orderParent;
    }

    public void setOrderParent(OrderParent orderParent) {
        this.orderParent = orderParent;
    }

    public List<OrderItem> getOrderChildren() {
        return orderChildren;
    }

    public void setOrderChildren(List<OrderItem> orderChildren) {
        this.orderChildren = orderChildren;
    }

    @Override
    public String toString() {
        return "OrderGroupBean{" +
                "orderParentBean=" + orderParent +
                ", orderChildBeanList=" + orderChildren +
                '}';
    }

}
