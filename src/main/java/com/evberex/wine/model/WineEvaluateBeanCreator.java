/*
 * Rebuilds WineEvaluateBean objects from a Parcel through their Parcel constructor and allocates
 * typed arrays, backing WineEvaluateBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WineEvaluateBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a WineEvaluateBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public WineEvaluateBean createBean(Parcel source) {
        return new WineEvaluateBean(source);
    }

    public WineEvaluateBean[] createBeanArray(int size) {
        return new WineEvaluateBean[size];
    }
}
