/*
 * Parcelable.Creator for SortedItem. createFromParcel delegates to read, which calls the Parcel
 * constructor, and newArray delegates to allocate for a typed array.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SortedItemCreator implements Parcelable.Creator {
    @Override
    public SortedItem createFromParcel(Parcel source) {
        return read(source);
    }

    @Override
    public SortedItem[] newArray(int size) {
        return allocate(size);
    }

    public SortedItem read(Parcel source) {
        return new SortedItem(source);
    }

    public SortedItem[] allocate(int size) {
        return new SortedItem[size];
    }

}
