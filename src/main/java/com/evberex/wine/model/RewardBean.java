/*
 * Holds one reward entry of three strings, read from JSON and passed between Android components as
 * a Parcelable. Writing and reading the Parcel use the same order: source, state, bonous.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 酒币（金币）来源bean
 *
 */
public class RewardBean implements Parcelable {
    public static final Creator<RewardBean> CREATOR = new RewardBeanCreator();

    private String source;
    private String state;
    private String bonous;

    public RewardBean(JSONObject jsonObject) {
        setSource(jsonObject.optString("source"));
        // state is filled from the status key, not from a key named state.
        setState(jsonObject.optString("status"));
        setBonous(jsonObject.optString("bonous"));

    }

    /**
     * The reads must stay in writeToParcel's order. All three fields are strings, so a mismatch
     * swaps values without raising any error.
     */
    protected RewardBean(Parcel in) {
        source = in.readString();
        state = in.readString();
        bonous = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(state);
        dest.writeString(bonous);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBonous() {
        return bonous;
    }

    public void setBonous(String bonous) {
        this.bonous = bonous;
    }

    @Override
    public String toString() {
        return "RewardBean{" +
                "source='" + source + '\'' +
                ", state='" + state + '\'' +
                ", bonous='" + bonous + '\'' +
                '}';
    }
}
