/*
 * Holds one product parsed from a JSON object; every field is read once in the constructor, and
 * only the collected flag can change afterwards, through setCollect.
 */
package com.evberex.wine.model;

import org.json.JSONObject;

/**
 * One product of the home wine grid (indexV2 "products" and the wineList pages). The shown price
 * is sale_price; a nonzero price is the original one, shown struck through.
 */
public class BannerItem {
    private int id;
    private String img;
    private String cnName;
    private String enName;
    private int price;
    private int realPrice;
    private int quantity;
    private int state;
    private int collect;
    private String url;

    /**
     * optInt and optString don't throw on missing keys: an absent number becomes 0 and an absent
     * string becomes "", so a missing "price" gives realPrice 0, which the grid hides.
     */
    public BannerItem(JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        img = jsonObject.optString("img");
        cnName = jsonObject.optString("cn_name");
        enName = jsonObject.optString("en_name");
        price = jsonObject.optInt("sale_price");
        // The keys cross over: JSON "price" fills realPrice, while "sale_price" fills price.
        realPrice = jsonObject.optInt("price");
        quantity = jsonObject.optInt("quantity");
        state = jsonObject.optInt("status");
        collect = jsonObject.optInt("collected");
        url = jsonObject.optString("detail_url");
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public int getPrice() {
        return price;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getState() {
        return state;
    }

    public int getCollect() {
        return collect;
    }

    /**
     * HomeWineAdapter and HomeWineCollectTask store 1 for collected and 0 otherwise.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getUrl() {
        return url;
    }
}
