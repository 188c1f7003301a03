/*
 * Gives Gson the generic type MolyoResult of ListResult of SearchScene and holds the
 * SceneSearchCallback that built it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

class SceneSearchTypeToken extends TypeToken<MolyoResult<ListResult<CategoryScene.SearchScene>>> {
    final SceneSearchCallback owner;

    SceneSearchTypeToken(SceneSearchCallback owner) {
        super();
        this.owner = owner;
    }
}
