/*
 * Gson type token that captures the full generic type MolyoResult<PagedResult<Active>> for parsing
 * the actives list, and also keeps the loader that created it.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

/*package*/ class ActiveResultTypeToken extends TypeToken<MolyoResult<PagedResult<Active>>> {
    final SameCityActivesLoader loader;

    ActiveResultTypeToken(SameCityActivesLoader loader) {
        super();
        this.loader=loader;
    }
}
