/*
 * Recreates HotWineBean objects from a Parcel. It implements the raw Creator interface, so the
 * Object-typed framework methods forward to typed helpers. One helper calls the protected Parcel
 * constructor and the other allocates arrays.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HotWineBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    /**
     * The parcel must sit at the bean's first written field, since the constructor reads
     * sequentially.
     */
    public HotWineBean readBean(Parcel in) {
        return new HotWineBean(in);
    }

    public HotWineBean[] newBeanArray(int size) {
        // The new array's elements start out null, and the framework fills them when it unparcels
        // a list.
        return new HotWineBean[size];
    }
}
