/*
 * Parcelable.Creator for OrderParent. readParcelable in OrderGroup reaches it through CREATOR.
 * createFromParcel delegates to read and newArray delegates to allocate.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderParentCreator implements Parcelable.Creator {
    @Override
    public OrderParent createFromParcel(Parcel source) {
        return read(source);
    }

    @Override
    public OrderParent[] newArray(int size) {
        return allocate(size);
    }

    public OrderParent read(Parcel source) {
        return new OrderParent(source);
    }

    public OrderParent[] allocate(int size) {
        return new OrderParent[size];
    }

}
