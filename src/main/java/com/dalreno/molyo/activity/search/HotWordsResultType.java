/*
 * Captures the generic type MolyoResult of ListResult of HotSearchWord for Gson, so
 * HotWordsResponseHandler can deserialize the hot-word reply with its element types intact.
 */
package com.dalreno.molyo.activity.search;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

class HotWordsResultType extends TypeToken<MolyoResult<ListResult<Other.HotSearchWord>>> {

    final HotWordsResponseHandler handler;

    HotWordsResultType(HotWordsResponseHandler handler) {
        this.handler = handler;
    }
}
