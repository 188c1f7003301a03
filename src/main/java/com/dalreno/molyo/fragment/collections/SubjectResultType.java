/*
 * Carries the generic type MolyoResult<Collection.CollectionPagedResult> so Gson can rebuild a
 * subject page response despite erasure.
 */
package com.dalreno.molyo.fragment.collections;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;

class SubjectResultType extends TypeToken<MolyoResult<Collection.CollectionPagedResult>> {
    final SubjectPagedLoader loader;

    SubjectResultType(SubjectPagedLoader loader) {
        this.loader = loader;
    }
}
