/*
 * Gson type token for the raw MolyoResult, used by DeleteCommentHandler, which reads only the
 * success flag.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class DeleteCommentTypeToken extends TypeToken<MolyoResult> {

    final DeleteCommentHandler handler;

    DeleteCommentTypeToken(DeleteCommentHandler handler) {
        this.handler = handler;
    }
}
