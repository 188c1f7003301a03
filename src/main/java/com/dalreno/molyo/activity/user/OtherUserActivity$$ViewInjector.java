/*
 * Binds the two @InjectView fields of OtherUserActivity when ButterKnife.inject runs, and nulls
 * them on reset. findRequiredView fails with the quoted field description if either id is absent
 * from the inflated layout.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class OtherUserActivity$$ViewInjector<T extends com.dalreno.molyo.activity.user.OtherUserActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.collections_view, "field 'collectedShopView'");
        target.collectedShopView = view;
        view = finder.findRequiredView(source, R.id.joined_actives_view, "field 'interestingActiveView'");
        target.interestingActiveView = view;
    }

    @Override
    public void reset(T target) {
        target.collectedShopView = null;
        target.interestingActiveView = null;
    }
}
