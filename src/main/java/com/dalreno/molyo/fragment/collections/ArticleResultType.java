/*
 * Carries the generic type MolyoResult<Collection.CollectionPagedResult> so Gson can rebuild an
 * article page response despite erasure.
 */
package com.dalreno.molyo.fragment.collections;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;

class ArticleResultType extends TypeToken<MolyoResult<Collection.CollectionPagedResult>> {
    final ArticlePagedLoader loader;

    ArticleResultType(ArticlePagedLoader loader) {
        this.loader = loader;
    }
}
