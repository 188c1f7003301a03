/*
 * Injects and clears the fragment's two views: inject looks up location_imgv and progress_view in
 * the source as required views, and reset sets both fields back to null.
 */
package com.dalreno.molyo.fragment.search;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SearchInMapFragment$$ViewInjector<T extends SearchInMapFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.locationImgv = finder.findRequiredView(source, R.id.location_imgv, "field 'locationImgv'");
        target.progress_view = finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    }

    @Override
    public void reset(T target) {
        target.locationImgv = null;
        target.progress_view = null;
    }
}
