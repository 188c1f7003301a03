/*
 * Click handler that closes the filter fragment by removing it from its fragment manager in a
 * single committed transaction.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;

class SearchFilterDismissListener implements View.OnClickListener
{
    final SearchFilterFragment fragment;

    SearchFilterDismissListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
