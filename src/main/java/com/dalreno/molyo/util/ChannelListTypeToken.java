/*
 * Gives Gson the generic type MolyoResult of Other.ListChannelResult of SearchChannel and holds
 * the ChannelListHandler that built it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

class ChannelListTypeToken extends TypeToken<MolyoResult<Other.ListChannelResult<CategoryScene.SearchChannel>>> {
    final ChannelListHandler owner;

    ChannelListTypeToken(ChannelListHandler owner) {
        super();
        this.owner = owner;
    }
}
