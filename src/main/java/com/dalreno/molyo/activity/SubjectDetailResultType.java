/*
 * TypeToken subclass that captures the generic subject result type for Gson and keeps the callback
 * that creates it.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;

class SubjectDetailResultType extends TypeToken<MolyoResult<Subject>> {
    final SubjectDetailLoadCallback handler;

    SubjectDetailResultType(SubjectDetailLoadCallback handler) {
        this.handler = handler;
    }
}
