/*
 * Gson type capture for MolyoResult<ActiveCommentResponse>, used by CommentSubmitCallback to parse
 * its reply; the callback reference is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;

class CommentSubmitTypeToken extends TypeToken<MolyoResult<Active.ActiveCommentResponse>> {
    final CommentSubmitCallback parent;
    CommentSubmitTypeToken(CommentSubmitCallback parent) {
        this.parent = parent;
    }
}
