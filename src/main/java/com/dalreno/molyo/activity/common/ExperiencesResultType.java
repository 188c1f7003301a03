/*
 * Captures the generic type MolyoResult<PagedResult<Experience>> for Gson, which cannot recover it
 * from a plain Class object.
 */
package com.dalreno.molyo.activity.common;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class ExperiencesResultType extends TypeToken<MolyoResult<PagedResult<Experience>>> {

    final ExperiencesPageLoader adapter;

    ExperiencesResultType(ExperiencesPageLoader adapter) {
        this.adapter = adapter;
    }
}
