/*
 * Models one notice parsed from JSON that sorts newest first and can be written back to JSON.
 * compareTo casts its argument to Notice and compares timestamps in descending order, so a sorted
 * list starts with the latest notice. toJson emits every field the constructor reads under the
 * same keys, so a parsed notice round-trips.
 */
package com.evberex.wine.model;

import org.json.JSONObject;

public class Notice implements Comparable {
    private String message;//消息内容
    private String detailUrl;//点击后的跳转地址
    private String desc;//描述
    private String cnName;//商品中文名字
    private String enName;//商品英文名字
    private String imgUrl;//图片地址
    private int type;//类型
    private long timeStamp;//时间戳
    private int salePrice, collectPrice;//售价 预售价
    private String detailInfo;//简介说明
    /**
     * Keeps the value 1 unless the JSON contains open_type; the same holds for openWith and
     * open_with.
     */
    private int openType = 1;
    private int openWith = 1;

    /**
     * Casts without a check, so a non-Notice argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareTimestamp((Notice) o);
    }

    /**
     * Absent keys become 0 or an empty string, except open_with and open_type, which keep their
     * default of 1.
     */
    public Notice(JSONObject jsonObject) {
        type = jsonObject.optInt("type");
        message = jsonObject.optString("message");
        detailUrl = jsonObject.optString("detail_url");
        imgUrl = jsonObject.optString("img_url");
        desc = jsonObject.optString("desc");
        timeStamp = jsonObject.optLong("time_stamp");
        cnName = jsonObject.optString("product_cn_name");
        enName = jsonObject.optString("product_en_name");
        salePrice = jsonObject.optInt("sale_price");
        collectPrice = jsonObject.optInt("collect_price");
        detailInfo = jsonObject.optString("detail_info");
        if (jsonObject.has("open_with")) openWith = jsonObject.optInt("open_with");
        if (jsonObject.has("open_type")) openType = jsonObject.optInt("open_type");
    }

    public int getOpenWith() {
        return openWith;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getEnName() {
        return enName;
    }

    /**
     * Gives -1 when this timestamp is larger, so order is descending. For example, this=200 and
     * other=100 gives -1 and this sorts first; equal stamps give 0.
     */
    public int compareTimestamp(Notice sortedItem) {
        return this.getTimeStamp() == sortedItem.getTimeStamp() ? 0 : this.getTimeStamp() < sortedItem.getTimeStamp() ? 1 : -1;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getCollectPrice() {
        return collectPrice;
    }

    public String getDesc() {
        return desc;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getCnName() {
        return cnName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }


    /**
     * JSONObject.put declares a checked JSONException. Any failure is printed, and the object
     * filled so far is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", message);
            jsonObject.put("detail_url", detailUrl);
            jsonObject.put("desc", desc);
            jsonObject.put("product_cn_name", cnName);
            jsonObject.put("product_en_name", enName);
            jsonObject.put("img_url", imgUrl);
            jsonObject.put("type", type);
            jsonObject.put("time_stamp", timeStamp);
            jsonObject.put("sale_price", salePrice);
            jsonObject.put("collect_price", collectPrice);
            jsonObject.put("detail_info", detailInfo);
            jsonObject.put("open_type", openType);
            jsonObject.put("open_with", openWith);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
