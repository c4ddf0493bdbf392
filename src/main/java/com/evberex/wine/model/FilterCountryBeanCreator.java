package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator: the overrides return Object, and the typed helpers supply the FilterCountryBean
 * instance and array type.
 */
final class FilterCountryBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public FilterCountryBean createBean(Parcel source) {
        return new FilterCountryBean(source);
    }

    public FilterCountryBean[] createBeanArray(int size) {
        return new FilterCountryBean[size];
    }

}
