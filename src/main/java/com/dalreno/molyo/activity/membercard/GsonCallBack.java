/*
 * Turns the listener's single error hint into one UniResponse and reports it twice. onFailure
 * comes first, then onAfter receives the same object.
 */
package com.dalreno.molyo.activity.membercard;

import com.dalreno.molyo.util.ApiClient;

/**
 * Reply handler of body type T: onSuccess with the body, else onFailure and onAfter with the
 * reason.
 */
abstract class GsonCallBack<T> extends ApiClient.SimpleJsonResponseListener<T> {

    public abstract void onFailure(UniResponse response);

    public abstract void onAfter(UniResponse response);

    @Override
    public void onErrorHint(String hint) {
        UniResponse response = new UniResponse(hint);
        onFailure(response);
        onAfter(response);
    }
}
