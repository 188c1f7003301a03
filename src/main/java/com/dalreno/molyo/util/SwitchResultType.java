/*
 * Raw MolyoResult type token used by SwitchResponseHandler, which reads only the success flag.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class SwitchResultType extends TypeToken<MolyoResult> {
    final SwitchResponseHandler handler;
    SwitchResultType(SwitchResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
