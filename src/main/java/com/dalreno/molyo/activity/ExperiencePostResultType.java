/*
 * TypeToken subclass that captures the generic type of a new-experience result for Gson parsing.
 * It also keeps the handler that creates it.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;

class ExperiencePostResultType extends TypeToken<MolyoResult<Experience.NewExpeResult>> {
    final ExperiencePostResponseHandler handler;

    ExperiencePostResultType(ExperiencePostResponseHandler handler) {
        this.handler = handler;
    }
}
