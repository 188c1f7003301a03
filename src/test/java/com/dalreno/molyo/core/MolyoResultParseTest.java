/*
 * Parses server replies into the result envelope with the app's shared Gson, then checks both the
 * body and the head's status helpers. The first test feeds a paged reply whose numbers and flags
 * arrive as strings, as an empty string or as plain numbers, and expects typed ints and booleans
 * back. The second test maps status codes onto the success, not-logged-in and error-message
 * helpers.
 */
package com.dalreno.molyo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies parsed with the app's Gson (ToastUtils.gson, which ApiClient uses) into the envelope. */
@RunWith(RobolectricTestRunner.class)
public class MolyoResultParseTest {

    @Test
    public void pagedReplyParsesWithLenientNumbers() {
        // Worked through: totalRecords "13" gives 13, currentPage 2 stays 2, totalPages "" gives
        // 0, isInterest "1" gives true and 0 gives false, and interestCount "7" gives 7. The
        // second item has no title and no interestCount.
        String json = "{\"head\":{\"stat\":\"00\",\"result\":\"ok\"},\"body\":{\"totalRecords\":\"13\","
                + "\"currentPage\":2,\"totalPages\":\"\",\"list\":[{\"id\":\"a1\",\"title\":\"Jazz night\","
                + "\"isInterest\":\"1\",\"interestCount\":\"7\"},{\"id\":\"a2\",\"isInterest\":0}]}}";
        // The anonymous TypeToken subclass keeps the full nested generic type, so body becomes a
        // PagedResult and its list items become Active objects instead of generic maps.
        MolyoResult<PagedResult<Active>> result = ToastUtils.gson.fromJson(json,
                new TypeToken<MolyoResult<PagedResult<Active>>>() {}.getType());
        // A stat of "00" counts as success here.
        assertTrue(result.isSuccess());
        assertEquals(13, result.body.totalRecords);
        assertEquals(2, result.body.currentPage);
        assertEquals(0, result.body.totalPages);
        assertEquals(2, result.body.list.size());
        Active first = result.body.list.get(0);
        assertEquals("Jazz night", first.title);
        assertTrue(first.isInterest);
        assertEquals(7, first.interestCount);
        assertFalse(result.body.list.get(1).isInterest);
    }

    @Test
    public void errorStatesMapToTheirMeaning() {
        // The raw class is enough because only the head is read, and these replies have no body.
        MolyoResult<?> notLogin = ToastUtils.gson.fromJson("{\"head\":{\"stat\":\"02\"}}", MolyoResult.class);
        assertFalse(notLogin.isSuccess());
        // A stat of "02" is reported as not logged in as well as not successful.
        assertTrue(notLogin.notLogin());
        MolyoResult<?> exists = ToastUtils.gson.fromJson("{\"head\":{\"stat\":\"error_account_exist\"}}", MolyoResult.class);
        // getOtherErrorString returns a string resource id: the named stat maps to account_exists,
        // and an unrecognised code such as "99" falls back to unknown_error.
        assertEquals(R.string.account_exists, exists.getOtherErrorString());
        MolyoResult<?> other = ToastUtils.gson.fromJson("{\"head\":{\"stat\":\"99\"}}", MolyoResult.class);
        assertEquals(R.string.unknown_error, other.getOtherErrorString());
    }
}
