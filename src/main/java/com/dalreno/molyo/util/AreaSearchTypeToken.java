/*
 * Gives Gson the generic type MolyoResult of ListResult of SearchArea and keeps the
 * AreaSearchCallback that built it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

class AreaSearchTypeToken extends TypeToken<MolyoResult<ListResult<CategoryScene.SearchArea>>> {
    final AreaSearchCallback owner;

    AreaSearchTypeToken(AreaSearchCallback owner) {
        super();
        this.owner = owner;
    }
}
