/*
 * Plain tests of model beans, run under Robolectric with a bare Application so no app startup
 * runs. JSON objects are fed to bean constructors, and the getters' values are checked. roundTrip
 * writes a bean into a Parcel, rewinds, and reads it back through the given CREATOR, which shows
 * that the write and read orders agree.
 */
package com.evberex.wine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The JSON and Parcel rules of the model beans that the lists and the order screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelParsingTest {

    private static <T extends Parcelable> T roundTrip(T bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Reading starts at the current position, which is the end right after writing, so the
        // parcel is rewound to 0 first.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void productListReadsNumbersLenientlyAndMissingKeysAsEmpty() throws Exception {
        JSONArray list = new JSONArray("[{\"id\":7,\"cn_name\":\"红葡萄酒\",\"sale_price\":\"99.5\",\"price\":120,"
                + "\"collected\":1},{\"id\":\"8\"}]");
        WineBean first = new WineBean(list.getJSONObject(0));
        // The string "99.5" is read as 99. Numbers given as strings, such as the id "8", are
        // accepted too.
        assertEquals(99, first.getSalePrice());
        assertEquals(120, first.getPrice());
        assertEquals(1, first.getCollected());
        WineBean second = new WineBean(list.getJSONObject(1));
        assertEquals(8, second.getId());
        // A missing cn_name becomes "" and a missing price becomes 0. FilterPlaceBean leaves its
        // missing eng as null, so the rules differ from bean to bean.
        assertEquals("", second.getCnName());
        assertEquals(0, second.getPrice());

        BannerItem item = new BannerItem(list.getJSONObject(0));
        // BannerItem reads the same object with sale_price as its price and price as its real
        // price.
        assertEquals(99, item.getPrice());
        assertEquals(120, item.getRealPrice());

        FilterPlaceBean place = new FilterPlaceBean(new JSONObject("{\"id\":3,\"caption\":\"波尔多\"}"));
        assertEquals("波尔多", place.getCaption());
        assertNull(place.getEng());
    }

    @Test
    public void orderGroupKeepsItsItemsAndFlagsThroughAParcel() throws Exception {
        OrderParent parent = new OrderParent(new JSONObject(
                "{\"id\":42,\"order_sn\":\"SN42\",\"order_status\":1,\"pay_status\":1,\"shipping_status\":true}"));
        // Without a money key, the order money is NaN rather than 0.
        assertTrue(Double.isNaN(parent.getOrderMoney()));
        List<OrderItem> items = new ArrayList<OrderItem>();
        items.add(new OrderItem(new JSONObject("{\"cn_name\":\"白葡萄酒\",\"product_number\":2,\"sale_price\":88}")));
        OrderGroup group = new OrderGroup();
        group.setOrderParent(parent);
        group.setOrderChildren(items);

        OrderGroup copy = roundTrip(group, OrderGroup.CREATOR);
        assertEquals("SN42", copy.getOrderParent().getOrderSn());
        assertEquals(1, copy.getOrderParent().getOrderStatus());
        assertEquals(1, copy.getOrderChildren().size());
        assertEquals(2, copy.getOrderChildren().get(0).getProductNumber());
        assertEquals(88, copy.getOrderChildren().get(0).getSalePrice());
    }

    @Test
    public void selectionBeansKeepTheirCheckedStateThroughTheirCreators() throws Exception {
        ChooseWineBean wine = new ChooseWineBean(new JSONObject("{\"id\":5,\"cn_name\":\"桃红\"}"), true);
        ChooseWineBean copy = roundTrip(wine, ChooseWineBean.CREATOR);
        assertTrue(copy.isChecked());
        assertEquals(5, copy.getId());
        // The copy compares as equal to the original.
        assertEquals(0, copy.compareTo(wine));
        wine.setChecked(false);
        // An unchecked state survives the round trip as well.
        assertFalse(roundTrip(wine, ChooseWineBean.CREATOR).isChecked());
    }
}
