package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator: the overrides return Object, and the typed helpers supply the ChooseWineBean
 * instance and array type.
 */
final class ChooseWineBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public ChooseWineBean createBean(Parcel source) {
        return new ChooseWineBean(source);
    }

    public ChooseWineBean[] createBeanArray(int size) {
        return new ChooseWineBean[size];
    }

}
