package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator: the overrides return Object, and the typed helpers supply the FilterPlaceBean
 * instance and array type.
 */
final class FilterPlaceBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public FilterPlaceBean createBean(Parcel source) {
        return new FilterPlaceBean(source);
    }

    public FilterPlaceBean[] createBeanArray(int size) {
        return new FilterPlaceBean[size];
    }

}
