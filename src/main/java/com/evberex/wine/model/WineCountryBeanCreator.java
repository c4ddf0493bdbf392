/*
 * Rebuilds WineCountryBean objects from a Parcel through their Parcel constructor and allocates
 * typed arrays, backing WineCountryBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WineCountryBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a WineCountryBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public WineCountryBean createBean(Parcel source) {
        return new WineCountryBean(source);
    }

    public WineCountryBean[] createBeanArray(int size) {
        return new WineCountryBean[size];
    }
}
