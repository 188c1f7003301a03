/*
 * Confirm listener for the search tab's data load. Both outcomes close the progress dialog;
 * confirming shows content and loads city data, while cancelling shows a server error and an
 * unknown-network message.
 */
package com.dalreno.molyo.fragment;

import com.dalreno.molyo.util.AppHelper;

class TabSearchDataLoadListener implements AppHelper.ConfirmListener {
    final TabSearchFragment fragment;

    TabSearchDataLoadListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.dismissProgressDialog();
        fragment.showSuccess();
        fragment.loadCityData();
    }

    @Override
    public void onCancel() {
        fragment.dismissProgressDialog();
        fragment.showServerError(null);
        AppHelper.showUnknownNetworkError(fragment.getAppContext());
    }
}
