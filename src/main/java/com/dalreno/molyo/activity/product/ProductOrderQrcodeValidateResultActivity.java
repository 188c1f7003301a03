/*
 * Displays the result of a QR-code order check. The result is passed as a serializable extra, and
 * its packages are filled into a vertical container through DisplayUtils.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;

public class ProductOrderQrcodeValidateResultActivity extends BaseActivity {

    @InjectView(R.id.menus_container_view) LinearLayout menus_container_view;

    /**
     * Stays null when the extra is missing, in which case the container is left empty.
     */
    Other.ProductOrderIdentifyQueryResult queryResult;

    // ========================= Activity Life Cycle ===================================
    public static Intent createIntent(Context context, Other.ProductOrderIdentifyQueryResult orderResult) {
        Intent intent = new Intent(context, ProductOrderQrcodeValidateResultActivity.class);
        intent.putExtra("BUNDLE_KEY_QUERY_RESULT", orderResult);
        return intent;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        queryResult = (Other.ProductOrderIdentifyQueryResult) intent.getSerializableExtra("BUNDLE_KEY_QUERY_RESULT");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_order_qrcode_validate_result);
        ButterKnife.inject(this);
        // Has to run before initViews, because initViews reads queryResult.
        readIntent(getIntent());
        initViews();
    }

    //======================== public methods ===================================
    @Override
    public void initViews() {
        super.initViews();

        // Guards only the result itself; its packages are handed to DisplayUtils as they are.
        if (null != queryResult) {
            DisplayUtils.fillMenuItems(menus_container_view, queryResult.packages);
        }
    }
}
