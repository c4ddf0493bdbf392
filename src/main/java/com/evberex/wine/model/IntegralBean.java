/*
 * Models one record built from a JSON object with camelCase keys plus a header value the caller
 * passes in. It is passed as a Parcelable through IntegralBeanCreator. The header does not come
 * from the JSON but travels in the parcel like the eight JSON fields.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class IntegralBean implements Parcelable {

    public static final Creator<IntegralBean> CREATOR = new IntegralBeanCreator();
    private int id;
    private int userId;
    private int quantity;
    private int type;
    private int source;
    private int acceptorId;
    private String desc;
    private String ctime;
    private int header;


    /**
     * The flag goes into header unchanged. A missing key gives 0 for ints and "" for desc and
     * ctime, e.g. JSON without "quantity" leaves quantity 0.
     */
    public IntegralBean(JSONObject jsonObject, int flag) {

        setId(jsonObject.optInt("id"));
        setUserId(jsonObject.optInt("userId"));
        setQuantity(jsonObject.optInt("quantity"));
        setType(jsonObject.optInt("type"));
        setSource(jsonObject.optInt("source"));
        setAcceptorId(jsonObject.optInt("acceptorId"));
        setDesc(jsonObject.optString("desc"));
        setCtime(jsonObject.optString("ctime"));
        setHeader(flag);
    }

    /**
     * Mirrors writeToParcel: six ints, then desc and ctime, then header last, and any change must
     * be made in both places.
     */
    protected IntegralBean(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        quantity = in.readInt();
        type = in.readInt();
        source = in.readInt();
        acceptorId = in.readInt();
        desc = in.readString();
        ctime = in.readString();
        header = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(quantity);
        dest.writeInt(type);
        dest.writeInt(source);
        dest.writeInt(acceptorId);
        dest.writeString(desc);
        dest.writeString(ctime);
        dest.writeInt(header);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantitiy) {
        this.quantity = quantitiy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setAcceptorId(int acceptorId) {
        this.acceptorId = acceptorId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getHeader() {
        return header;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    @Override
    public String toString() {
        // Debug text with all nine fields and the two strings in single quotes.
        return "IntegralBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", quantitiy=" + quantity +
                ", type=" + type +
                ", source=" + source +
                ", acceptorId=" + acceptorId +
                ", desc='" + desc + '\'' +
                ", cTime='" + ctime + '\'' +
                ", header=" + header +
                '}';
    }
}
