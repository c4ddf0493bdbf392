/*
 * Rebuilds WineBean objects from a Parcel through their Parcel constructor and allocates typed
 * arrays, backing WineBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WineBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a WineBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public WineBean createBean(Parcel source) {
        return new WineBean(source);
    }

    public WineBean[] createBeanArray(int size) {
        return new WineBean[size];
    }
}
