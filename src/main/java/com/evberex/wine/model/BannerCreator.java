/*
 * Rebuilds Banner objects from a Parcel and allocates Banner arrays, the two factory steps Android
 * runs when unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        // The untyped interface methods only forward to the typed helpers below.
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public Banner createBean(Parcel source) {
        return new Banner(source);
    }

    public Banner[] createBeanArray(int size) {
        return new Banner[size];
    }
}
