/*
 * Rebuilds CollectionBean objects from a Parcel and allocates typed arrays for them. The untyped
 * createFromParcel and newArray delegate to createBean and createBeanArray.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public CollectionBean createBean(Parcel source) {
        return new CollectionBean(source);
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    public CollectionBean[] createBeanArray(int size) {
        return new CollectionBean[size];
    }

}
