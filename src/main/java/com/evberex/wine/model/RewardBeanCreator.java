/*
 * Rebuilds RewardBean objects from a Parcel through their Parcel constructor and allocates typed
 * arrays, backing RewardBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RewardBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a RewardBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public RewardBean createBean(Parcel source) {
        return new RewardBean(source);
    }

    public RewardBean[] createBeanArray(int size) {
        return new RewardBean[size];
    }
}
