/*
 * Shows a shop's name, address, consumption text, phone and category on a reduced detail layout.
 * The shop id comes from the launching intent. The info request is passed to the base class's
 * loadData, with a ShopClosedLoader as the response handler.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

public class ShopClosedActivity extends BaseNetWorkActivity {

    String shopId;

    private TextView titleText;

    private TextView addressText;

    private TextView consumptionText;

    private TextView phoneText;

    private TextView categoryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        handleIntent(getIntent());
    }

    public int getLayoutId() {
        return R.layout.activity_shop_half_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleText = (TextView) findViewById(R.id.toolbar_titleTxtv);
        addressText = (TextView) findViewById(R.id.shop_addr_txtv);
        consumptionText = (TextView) findViewById(R.id.shop_consumption_txtv);
        phoneText = (TextView) findViewById(R.id.shop_phone_txtv);
        categoryText = (TextView) findViewById(R.id.shop_category_txtv);
    }

    @Override
    public void handleIntent(Intent intent) {
        shopId = intent.getStringExtra("shopId");

        // The access token is read when the request is built, so the request carries whatever
        // token is current as the screen opens.
        loadData(ApiUrls.ShopUrls.getShopInfo(shopId, AppHelper.getAccessToken()),
                new ShopClosedLoader(this));
    }

    protected void showShop(Shop shop) {
        // A null shop leaves every label as the layout defined it.
        if (shop != null) {
            titleText.setText(shop.name);
            addressText.setText(shop.address);
            consumptionText.setText(shop.getConsumptionString());
            phoneText.setText(shop.phone);
            // Shop.ShopCategory turns the category code into text, so the raw code is not shown.
            categoryText.setText(Shop.ShopCategory.toString(shop.category));
        }
    }
}
