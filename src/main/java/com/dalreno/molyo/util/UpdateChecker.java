/*
 * Builds the update check on ApiClient: a single GET to the latest-version endpoint produces a
 * Version that is passed to onSuccess, which compares it with the installed versionCode from
 * ToastUtils. Both public entry points go through check and differ only in the tell flag, which is
 * also passed to the listener's constructor.
 */
package com.dalreno.molyo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalreno.molyo.R;
import com.dalreno.molyo.api.ApiUrls;

/**
 * Update check: asks the update service for the latest version and compares it with the
 * installed versionCode; a newer one is offered in a dialog whose update button opens its
 * download URL.
 */
public class UpdateChecker {

    /** The latest version, as the update service answers it. */
    static class Version {
        int versionCode;
        String versionName;
        String url;
    }

    /** At start: the dialog when a newer version exists, silent otherwise. */
    public static void checkUpdate(Context context) {
        check(context, false);
    }

    /** Asked by the user: the dialog, or a toast that the app is up to date or that the request failed. */
    public static void check(Context context) {
        check(context, true);
    }

    private static void check(final Context context, final boolean tell) {
        ApiClient.get(ApiUrls.baseUrl + "/mVersion/latest", new ApiClient.SimpleJsonResponseListener<Version>(tell) {
            @Override
            public void onSuccess(final Version latest) {
                // The version must be strictly greater: installed 12 with latest 13 shows the
                // dialog, while latest 12 counts as up to date.
                if (latest.versionCode > ToastUtils.getVersionCode(context)) {
                    // An AlertDialog needs an Activity context to be shown.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.update_found, latest.versionName));
                    builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the url to whatever app handles ACTION_VIEW, usually a
                            // browser; the app itself downloads nothing.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.url)));
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DismissDialogListener());
                    builder.create().show();
                } else if (tell) {
                    ToastUtils.showToast(context, R.string.update_latest);
                }
            }
        });
    }
}
