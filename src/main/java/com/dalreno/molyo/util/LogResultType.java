/*
 * Raw MolyoResult type token that LogResponseHandler passes to gson.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class LogResultType extends TypeToken<MolyoResult> {
    final LogResponseHandler handler;
    LogResultType(LogResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
