/*
 * Rebuilds VarietyOrderBean objects from a Parcel through their Parcel constructor and allocates
 * typed arrays, backing VarietyOrderBean.CREATOR during unparceling.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VarietyOrderBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a VarietyOrderBean array with every slot null, for the framework to fill.
        return createBeanArray(size);
    }

    public VarietyOrderBean createBean(Parcel source) {
        return new VarietyOrderBean(source);
    }

    public VarietyOrderBean[] createBeanArray(int size) {
        return new VarietyOrderBean[size];
    }
}
