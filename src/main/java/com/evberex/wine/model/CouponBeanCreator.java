package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator: the overrides return Object, and the typed helpers supply the CouponBean
 * instance and array type.
 */
final class CouponBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public CouponBean createBean(Parcel source) {
        return new CouponBean(source);
    }

    public CouponBean[] createBeanArray(int size) {
        return new CouponBean[size];
    }

}
