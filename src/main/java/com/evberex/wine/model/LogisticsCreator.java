/*
 * Parcelable.Creator for Logistics. createFromParcel and newArray delegate to read, which calls
 * the Parcel constructor, and to allocate, which makes the array.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LogisticsCreator implements Parcelable.Creator {
    public Logistics createFromParcel(Parcel source) {
        return read(source);
    }

    public Logistics read(Parcel source) {
        return new Logistics(source);
    }

    public Logistics[] newArray(int size) {
        return allocate(size);
    }

    public Logistics[] allocate(int size) {
        return new Logistics[size];
    }

}
