/*
 * Gson type token that captures MolyoResult<PagedResult<Experience>> by subclassing, so getType()
 * keeps the nested type arguments for parsing.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class ExperienceListTypeToken extends TypeToken<MolyoResult<PagedResult<Experience>>> {
  final SameCityExperiencesLoader loader;

  ExperienceListTypeToken(SameCityExperiencesLoader loader) {
    this.loader = loader;
  }
}
