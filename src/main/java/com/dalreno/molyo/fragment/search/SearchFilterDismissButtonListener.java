/*
 * Click handler that closes the filter fragment by removing it, in its own committed transaction,
 * from the fragment manager that holds it.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;

class SearchFilterDismissButtonListener
    implements android.view.View.OnClickListener
{

    final SearchFilterFragment fragment;

    SearchFilterDismissButtonListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
