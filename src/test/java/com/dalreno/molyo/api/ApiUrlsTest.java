/*
 * Checks that resources load through R under Robolectric, and how ApiUrls builders write unset
 * values into query strings.
 */
package com.dalreno.molyo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalreno.molyo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void resourcesComeThroughR() {
        assertEquals("Molyo", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void unsetCoordinateAndTokenAreSentEmpty() {
        ApiUrls.baseUrl = "http://127.0.0.1:1/";
        // The 0 longitude and the unset distance come out as empty parameters. The keyword is
        // percent-encoded and latitude is written with fourteen decimals. The base's trailing
        // slash plus the path's leading one give a double slash.
        String url = ApiUrls.ShopUrls.getAroundShopList("310100", "茶", 0, 31.5, 10, 2, 1);
        assertTrue(url, url.startsWith("http://127.0.0.1:1//mShop/getAroundShopList?cityId=310100&distance=&keyword=%E8%8C%B6"));
        assertTrue(url, url.contains("&longitude=&latitude=31.50000000000000&pageSize=10&currentPage=2&cityWide=1"));
        assertEquals("http://127.0.0.1:1//mMember/getInfo?accessToken=&userId=u1",
                ApiUrls.MemberUrls.getMemberInfo(null, "u1"));
    }
}
