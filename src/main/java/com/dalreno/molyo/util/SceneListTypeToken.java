/*
 * Gives Gson the generic type MolyoResult of ListResult of SearchScene and keeps the
 * SceneListCallback that created it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

class SceneListTypeToken extends TypeToken<MolyoResult<ListResult<CategoryScene.SearchScene>>> {
    final SceneListCallback owner;

    SceneListTypeToken(SceneListCallback owner) {
        super();
        this.owner = owner;
    }
}
