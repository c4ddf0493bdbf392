/*
 * Parcelable.Creator for OrderItem, used as OrderItem.CREATOR. createFromParcel and newArray
 * delegate to read, which calls the Parcel constructor, and to allocate, which makes the array.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderItemCreator implements Parcelable.Creator {
    @Override
    public OrderItem createFromParcel(Parcel source) {
        return read(source);
    }

    @Override
    public OrderItem[] newArray(int size) {
        return allocate(size);
    }

    public OrderItem read(Parcel source) {
        return new OrderItem(source);
    }

    public OrderItem[] allocate(int size) {
        return new OrderItem[size];
    }

}
