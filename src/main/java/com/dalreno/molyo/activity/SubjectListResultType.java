/*
 * TypeToken subclass that captures the generic subject list result type for Gson parsing and keeps
 * the loader that creates it.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;

class SubjectListResultType extends TypeToken<MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>> {
    final SubjectListPagedLoader loader;

    SubjectListResultType(SubjectListPagedLoader loader) {
        this.loader = loader;
    }
}
