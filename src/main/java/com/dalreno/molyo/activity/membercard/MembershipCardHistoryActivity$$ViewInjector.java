/*
 * Fills the two view fields of a MembershipCardHistoryActivity from views found by id in source,
 * and reset sets both back to null. Each lookup is required, so inject fails when the layout lacks
 * either id; castView also checks each view against its field type.
 */
package com.dalreno.molyo.activity.membercard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MembershipCardHistoryActivity$$ViewInjector<T extends com.dalreno.molyo.activity.membercard.MembershipCardHistoryActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.record_listview = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.record_listview, "field 'record_listview'"), R.id.record_listview, "field 'record_listview'");
        target.titleTxtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'"), R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    }

    @Override
    public void reset(T target)
    {
        // After reset, any use of these fields fails until inject runs again.
        target.record_listview = null;
        target.titleTxtv = null;
    }
}
