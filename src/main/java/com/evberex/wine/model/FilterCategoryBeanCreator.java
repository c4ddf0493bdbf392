package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator: the overrides return Object, and the typed helpers supply the FilterCategoryBean
 * instance and array type.
 */
final class FilterCategoryBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public FilterCategoryBean createBean(Parcel source) {
        return new FilterCategoryBean(source);
    }

    public FilterCategoryBean[] createBeanArray(int size) {
        return new FilterCategoryBean[size];
    }

}
