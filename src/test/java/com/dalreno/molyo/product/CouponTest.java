/*
 * Checks the coupon screens and the home product and topic pages against the backend from
 * ProductTestBase. It covers my coupon list with its expired row, a coupon campaign page and how
 * it is shared, a coupon topic that hands out its coupon once and opens a product, a shop topic
 * that opens a shop, and the two home fragments with their banners. Lists are read through rows,
 * on the decor view or a fragment's view, and driven with clickRow. Where only the target matters,
 * the started intent is checked instead of opening the next screen.
 */
package com.dalreno.molyo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.SubjectDetailActivity;
import com.dalreno.molyo.activity.coupon.AllCouponListActivity;
import com.dalreno.molyo.activity.coupon.CouponActiveDetailActivity;
import com.dalreno.molyo.activity.coupon.CouponSubjectDetailActivity;
import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.HomeProductsFragment;
import com.dalreno.molyo.fragment.HomeSubjectsFragment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ProductTestBase {

    @Test
    public void allMyCoupons() {
        AllCouponListActivity a = open(AllCouponListActivity.class, new Intent(ctx(), AllCouponListActivity.class));
        // Waits for three coupon rows in the list on the window's decor view.
        ListView l = rows(a.getWindow().getDecorView(), R.id.listview, 3);
        // Rows are read from the adapter as Other.Coupon items; the first has fee 5.
        assertEquals("5", ((Other.Coupon) l.getItemAtPosition(0)).couFee);
        // Row 2, the third coupon, is the expired one. Its view is built from the adapter so the
        // overlay's visibility can be read.
        View expired = l.getAdapter().getView(2, null, l);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.expired_fg_view).getVisibility());
    }

    @Test
    public void aCouponCampaignPageIsShownAndShared() {
        CouponActiveDetailActivity a = open(CouponActiveDetailActivity.class, CouponActiveDetailActivity.createIntent(ctx(), "ca1", null));
        until(() -> text(a, R.id.toolbar_titleTxtv).equals("周末领券节"));
        // The share is seen through OnekeyShare.lastShared, read by key, and not through a real
        // share screen.
        click(a, R.id.share_click_view);
        until(() -> OnekeyShare.lastShared != null && "周末领券节".equals(OnekeyShare.lastShared.get("title")));
        // The shared url ends in the campaign's image path, built from its id ca1.
        assertTrue(String.valueOf(OnekeyShare.lastShared.get("url")).endsWith("/img/couponactive-ca1.png"));
    }

    @Test
    public void aCouponTopicGivesItsCouponOnceAndOpensItsProducts() throws Exception {
        CouponSubjectDetailActivity a = open(CouponSubjectDetailActivity.class, CouponSubjectDetailActivity.createIntent(ctx(), "cs1", "礼券专题"));
        // Topic cs1 is opened with a title passed in, and the screen shows it as its toolbar
        // title.
        ListView l = rows(a.getWindow().getDecorView(), R.id.data_listview, 2);
        assertEquals("礼券专题", text(a, R.id.toolbar_titleTxtv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_coupon_btn).getVisibility());
        click(a, R.id.take_coupon_btn);
        toast("领取成功");
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_taken_btn).getVisibility());
        assertTrue(api("mCoupon/getList?pageSize=9").contains("满50元可用"));
        // Taking c3 a second time through the API gives status 04, so the topic hands its coupon
        // out only once.
        assertEquals("04", stat(api("mCoupon/take?userId=u1&couponId=c3")));
        // Row 0 of the topic is a product, and clicking it opens that product's pay screen.
        clickRow(l, 0);
        ProductPayActivity pay = next(a, ProductPayActivity.class);
        assertEquals("本帮菜双人套餐", text(pay, R.id.product_title_txtv));
    }

    @Test
    public void aShopTopicOpensItsShops() {
        CouponSubjectDetailActivity a = open(CouponSubjectDetailActivity.class, CouponSubjectDetailActivity.createIntent(ctx(), "cs2", null));
        // Row 1 of shop topic cs2 is shop s4; only the started intent is checked.
        clickRow(rows(a.getWindow().getDecorView(), R.id.data_listview, 2), 1);
        Intent shop = started(a);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s4", shop.getStringExtra("shopId"));
    }

    @Test
    public void theHomeProductsAndSubjectsPages() {
        // host gives back the fragment's view, and its product list is read once four rows exist.
        View products = host(HomeProductsFragment.newInstance("310100"));
        ListView l = rows(products, R.id.all_products_listview, 4);
        assertEquals("本帮菜双人套餐", ((Other.ProductItem) l.getItemAtPosition(1)).title);
        // The banner adapter is set by a load of its own, so it is waited for separately from the
        // list.
        until(() -> ((ViewPager) products.findViewById(R.id.banner_loopviewpager)).getAdapter() != null);
        clickRow(l, 0);
        // The started intent is read from the activity that the fragment view's context is cast
        // to.
        assertEquals(ProductPayActivity.class.getName(), started((Activity) products.getContext()).getComponent().getClassName());
        View subjects = host(HomeSubjectsFragment.newInstance());
        ListView s = rows(subjects, R.id.all_subject_listview, 6);
        until(() -> ((ViewPager) subjects.findViewById(R.id.banner_loopviewpager)).getAdapter() != null); // the banners come in a reply of their own
        // That reply gives exactly one banner page.
        assertEquals(1, ((ViewPager) subjects.findViewById(R.id.banner_loopviewpager)).getAdapter().getCount());
        clickRow(s, 0);
        assertEquals(SubjectDetailActivity.class.getName(), started((Activity) subjects.getContext()).getComponent().getClassName());
    }
}
