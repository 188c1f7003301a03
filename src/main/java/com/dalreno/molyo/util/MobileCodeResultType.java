/*
 * Raw MolyoResult type token; only the success flag is read, so no body type is needed.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class MobileCodeResultType extends TypeToken<MolyoResult> {
    final MobileCodeResponseHandler handler;
    MobileCodeResultType(MobileCodeResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
