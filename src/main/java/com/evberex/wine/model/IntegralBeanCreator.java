/*
 * Recreates IntegralBean objects from a Parcel. It implements the raw Creator interface, so the
 * framework's Object-typed calls forward to typed helpers. One helper calls the protected Parcel
 * constructor and the other allocates arrays.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IntegralBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    /**
     * The parcel must sit at the record's first field, since the constructor reads sequentially up
     * to header.
     */
    public IntegralBean readBean(Parcel in) {
        return new IntegralBean(in);
    }

    public IntegralBean[] newBeanArray(int size) {
        // The new array's elements start out null until the framework fills them.
        return new IntegralBean[size];
    }
}
