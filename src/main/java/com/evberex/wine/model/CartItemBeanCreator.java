/*
 * Rebuilds CartItemBean objects from a Parcel through their Parcel constructor and allocates typed
 * arrays, backing CartItemBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CartItemBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a CartItemBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public CartItemBean createBean(Parcel source) {
        return new CartItemBean(source);
    }

    public CartItemBean[] createBeanArray(int size) {
        return new CartItemBean[size];
    }
}
