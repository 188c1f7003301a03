/*
 * Subclassing TypeToken keeps the full type MolyoResult<BooleanResponse> at runtime, so gson
 * builds body as a BooleanResponse.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class CollectResultType extends TypeToken<MolyoResult<BooleanResponse>> {
    final CollectResponseHandler handler;
    CollectResultType(CollectResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
