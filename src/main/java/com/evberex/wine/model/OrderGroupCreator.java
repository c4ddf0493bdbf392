/*
 * Parcelable.Creator for OrderGroup. createFromParcel delegates to read, which calls the Parcel
 * constructor, and newArray delegates to allocate for a typed array.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderGroupCreator implements Parcelable.Creator {
    @Override
    public OrderGroup createFromParcel(Parcel source) {
        return read(source);
    }

    @Override
    public OrderGroup[] newArray(int size) {
        return allocate(size);
    }

    public OrderGroup read(Parcel source) {
        return new OrderGroup(source);
    }

    public OrderGroup[] allocate(int size) {
        return new OrderGroup[size];
    }

}
