/*
 * Binds the history screen's record list and toolbar title to the fields of the target activity,
 * and sets both back to null in reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MembershipCardHistoryActivity$$ViewInjector<T extends MembershipCardHistoryActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing, and castView converts each view to its field
   * type, ListView or TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_listview, "field 'record_listview'");
    target.record_listview = finder.castView(view, R.id.record_listview, "field 'record_listview'");
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    target.titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
  }

  @Override public void reset(T target) {
    target.record_listview = null;
    target.titleTxtv = null;
  }
}
