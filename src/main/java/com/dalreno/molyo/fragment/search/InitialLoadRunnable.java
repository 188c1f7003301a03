/*
 * Pull-to-refresh action for the nearby shop list. While loaded is false it asks for the user's
 * location; once a run has set loaded, later runs reload the shop list instead.
 */
package com.dalreno.molyo.fragment.search;

class InitialLoadRunnable
    implements Runnable
{

    final SearchNearbyShopListFragment fragment;

    InitialLoadRunnable(SearchNearbyShopListFragment searchnearbyshoplistfragment)
    {
        fragment = searchnearbyshoplistfragment;
    }

    @Override
    public void run()
    {
        if(fragment.loaded)
            fragment.loadShopList();
        else
            fragment.requestUserLocation();
        fragment.loaded = true;
    }
}
