/*
 * Rebuilds BrandOrderBean objects from a Parcel through their Parcel constructor and allocates
 * typed arrays, backing BrandOrderBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandOrderBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a BrandOrderBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public BrandOrderBean createBean(Parcel source) {
        return new BrandOrderBean(source);
    }

    public BrandOrderBean[] createBeanArray(int size) {
        return new BrandOrderBean[size];
    }
}
