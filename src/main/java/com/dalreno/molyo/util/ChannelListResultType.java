/*
 * Gson TypeToken subclass. Because it is a subclass, the full generic type
 * MolyoResult<ListResult<CategoryScene.SearchChannel>> is kept, and Gson can read it through
 * getType().
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

/**
 * Captures the channel list result type for Gson; owner is only stored.
 */
class ChannelListResultType extends TypeToken<MolyoResult<ListResult<CategoryScene.SearchChannel>>> {
    final ChannelListCallback owner;

    ChannelListResultType(ChannelListCallback owner) {
        super();
        this.owner = owner;
    }
}
