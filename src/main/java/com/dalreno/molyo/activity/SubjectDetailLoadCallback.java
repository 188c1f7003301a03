/*
 * Parses a subject detail reply, checks it, and shows the subject on the detail screen. Server
 * errors are reported with a local string resource in place of the server's own message text.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.ApiClient;

class SubjectDetailLoadCallback extends BaseNetWorkActivity.ResultCallback<Subject> {
    final SubjectDetailActivity activity;

    SubjectDetailLoadCallback(SubjectDetailActivity activity) {
        // ResultCallback is an inner class of BaseNetWorkActivity, so its constructor needs the
        // enclosing activity instance passed this way.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResult(MolyoResult<Subject> result) {
        activity.showSubject(result.body);
    }

    @Override
    public void onServerError(String errorMsg) {
        super.onServerError(activity.getString(R.string.subject_not_exists));
    }

    @Override
    public boolean isInvalid(MolyoResult<Subject> result) {
        return result == null || !result.isSuccess() || result.body == null
                || result.body.isEmpty();
    }

    @Override
    public MolyoResult<Subject> request(String response) {
        // The TypeToken subclass keeps the full generic type, so Gson builds a MolyoResult that
        // holds a Subject.
        final TypeToken<MolyoResult<Subject>> type = new SubjectDetailResultType(this);

        return ApiClient.gson.fromJson(response, type.getType());
    }
}
