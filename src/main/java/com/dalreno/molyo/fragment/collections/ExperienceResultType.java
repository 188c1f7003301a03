/*
 * Carries the generic type MolyoResult<Collection.CollectionPagedResult> so Gson can rebuild an
 * experience page response despite erasure.
 */
package com.dalreno.molyo.fragment.collections;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;

class ExperienceResultType extends TypeToken<MolyoResult<Collection.CollectionPagedResult>> {
    final ExperiencePagedLoader loader;

    ExperienceResultType(ExperiencePagedLoader loader) {
        this.loader = loader;
    }
}
