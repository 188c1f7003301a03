/*
 * Gson type token that captures MolyoResult<PagedResult<Active.JoinedActive>> by subclassing, so
 * the active loader parses with the full generic type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class OtherUserActiveTypeToken extends TypeToken<MolyoResult<PagedResult<Active.JoinedActive>>> {
  final OtherUserActiveLoader loader;

  OtherUserActiveTypeToken(OtherUserActiveLoader loader) {
    this.loader = loader;
  }
}
