/*
 * Rebuilds WineTypeBean objects from a Parcel through their Parcel constructor and allocates typed
 * arrays, backing WineTypeBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WineTypeBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a WineTypeBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public WineTypeBean createBean(Parcel source) {
        return new WineTypeBean(source);
    }

    public WineTypeBean[] createBeanArray(int size) {
        return new WineTypeBean[size];
    }
}
