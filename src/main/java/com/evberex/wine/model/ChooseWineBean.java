/*
 * Holds one wine entry parsed from a JSON object, plus a selection flag, and passes it between
 * Android components as a Parcelable. The JSON constructor fills every field from snake_case keys
 * and takes the flag from its second argument. The Parcel constructor and writeToParcel carry the
 * same fourteen fields in one fixed order. Instances sort by ascending id through compareTo.
 */
package com.evberex.wine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChooseWineBean implements Parcelable, Comparable {
	/**
	 * Android looks up this static field by the name CREATOR to rebuild ChooseWineBean instances
	 * and arrays from a Parcel.
	 */
	public static final Creator<ChooseWineBean> CREATOR = new ChooseWineBeanCreator();
	private String detailUrl;
	private String img;
	private int quantity;
	private int useUserdiscount;
	private String salePrice;
	private int volume;
	private String cnName;
	private int sellType;
	private String price;
	private String enName;
	/**
	 * Kept as a long, so it is parsed with optLong, parceled with writeLong/readLong and compared
	 * without narrowing.
	 */
	private long id;
	private String sku;
	private int status;
	// 是否选中
	private boolean checked;
	
	/**
	 * The argument is cast to ChooseWineBean, so comparing against any other type throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return compareById((ChooseWineBean)another);
	}
	
	public int compareById(ChooseWineBean another) {
		// Compares explicitly instead of subtracting ids, because a long difference narrowed to
		// int could flip sign. For ids 5 and 9 the result is -1, and equal ids give 0.
		return (int) (this.getId()==another.getId() ? 0 :(this.getId() <another.getId() ? -1 : 1 )) ;
	}
	
	/**
	 * Missing keys do not throw: optString, optInt and optLong fall back to an empty string or 0,
	 * so an absent key looks the same as a zero. The execute argument sets the checked flag and is
	 * not read from JSON.
	 */
	public ChooseWineBean(JSONObject json, boolean execute) {
		this.setDetailUrl(json.optString("detail_url"));
		this.setImg(json.optString("img"));
		this.setQuantity(json.optInt("quantity"));
		this.setUseUserdiscount(json.optInt("use_userdiscount"));
		this.setSalePrice(json.optString("sale_price"));
		this.setVolume(json.optInt("volume"));
		this.setCnName(json.optString("cn_name"));
		this.setSellType(json.optInt("sell_type"));
		this.setPrice(json.optString("price"));
		this.setEnName(json.optString("en_name"));
		this.setId(json.optLong("id"));
		this.setSku(json.optString("sku"));
		this.setStatus(json.optInt("status"));
		this.setChecked(execute);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
	 * every later value into the wrong field.
	 */
	protected ChooseWineBean(Parcel in) {
		detailUrl = in.readString();
		img = in.readString();
		quantity = in.readInt();
		useUserdiscount = in.readInt();
		salePrice = in.readString();
		volume = in.readInt();
		cnName = in.readString();
		sellType = in.readInt();
		price = in.readString();
		enName = in.readString();
		id = in.readLong();
		sku = in.readString();
		status = in.readInt();
		// The flag was written as a byte, so any non-zero byte reads back as true.
		checked = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(detailUrl);
		dest.writeString(img);
		dest.writeInt(quantity);
		dest.writeInt(useUserdiscount);
		dest.writeString(salePrice);
		dest.writeInt(volume);
		dest.writeString(cnName);
		dest.writeInt(sellType);
		dest.writeString(price);
		dest.writeString(enName);
		dest.writeLong(id);
		dest.writeString(sku);
		dest.writeInt(status);
		// Stores checked as byte 1 or 0, which the Parcel constructor decodes as the last value.
		dest.writeByte((byte) (checked ? 1 : 0));
	}

	/**
	 * Returns 0 because only strings and numbers are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setUseUserdiscount(int useUserdiscount) {
		this.useUserdiscount = useUserdiscount;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public void setSellType(int sellType) {
		this.sellType = sellType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Debug text listing every field. Strings are quoted and the flag appears as isChecked.
	 */
	@Override
	public String toString() {
		return "ChooseWineBean{" +
				"detailUrl='" + detailUrl + '\'' +
				", img='" + img + '\'' +
				", quantity=" + quantity +
				", useUserdiscount=" + useUserdiscount +
				", salePrice='" + salePrice + '\'' +
				", volume=" + volume +
				", cnName='" + cnName + '\'' +
				", sellType=" + sellType +
				", price='" + price + '\'' +
				", enName='" + enName + '\'' +
				", id=" + id +
				", sku='" + sku + '\'' +
				", status=" + status +
				", isChecked=" + checked +
				'}';
	}
}
