/*
 * Rebuilds RecommendReason objects from a Parcel through their Parcel constructor and allocates
 * typed arrays, as Android does when unparceling them.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendReasonCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a RecommendReason array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public RecommendReason createBean(Parcel source) {
        return new RecommendReason(source);
    }

    public RecommendReason[] createBeanArray(int size) {
        return new RecommendReason[size];
    }
}
