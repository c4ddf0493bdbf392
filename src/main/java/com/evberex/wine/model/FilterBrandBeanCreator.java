/*
 * Rebuilds FilterBrandBean objects from a Parcel and allocates typed arrays for them. The untyped
 * createFromParcel and newArray delegate to createBean and createBeanArray.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterBrandBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public FilterBrandBean createBean(Parcel source) {
        return new FilterBrandBean(source);
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    public FilterBrandBean[] createBeanArray(int size) {
        return new FilterBrandBean[size];
    }

}
