/*
 * Subclasses Gson's TypeToken so that the generic type MolyoResult of ListResult of
 * Shop.MapShopsContainer survives erasure and can be passed to fromJson; the handler that created
 * it is kept in a field.
 */
package com.dalreno.molyo.fragment.search;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;

class MapShopsTypeToken extends TypeToken<MolyoResult<ListResult<Shop.MapShopsContainer>>>
{
    final MapShopsResponseHandler handler;

    MapShopsTypeToken(MapShopsResponseHandler mapshopsresponsehandler)
    {
        super();
        handler = mapshopsresponsehandler;
    }
}
