/*
 * Lets gson build the body of a like reply as a BooleanResponse inside MolyoResult.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class LikeResultType extends TypeToken<MolyoResult<BooleanResponse>> {
    final LikeResponseHandler handler;
    LikeResultType(LikeResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
