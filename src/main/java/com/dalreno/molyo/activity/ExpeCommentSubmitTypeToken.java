/*
 * Gson type capture for MolyoResult<ActiveCommentResponse>, used by ExpeCommentSubmitCallback to
 * parse its reply; the callback reference is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;

class ExpeCommentSubmitTypeToken extends TypeToken<MolyoResult<Active.ActiveCommentResponse>> {
    final ExpeCommentSubmitCallback parent;
    ExpeCommentSubmitTypeToken(ExpeCommentSubmitCallback parent) {
        this.parent = parent;
    }
}
