/*
 * Type token for MolyoResult<Other.RandomCode>, so gson builds body as Other.RandomCode and fills
 * its randomCode field.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

class RandomCodeResultType extends TypeToken<MolyoResult<Other.RandomCode>> {
    final RandomCodeResponseHandler handler;
    RandomCodeResultType(RandomCodeResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
