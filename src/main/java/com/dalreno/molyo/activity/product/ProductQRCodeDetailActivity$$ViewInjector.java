/*
 * Connects the QR code screen's two views to the activity's fields. inject looks up each view by
 * id, fails if the view is absent, and casts it to the field's type. reset clears both fields so
 * the activity no longer refers to the views.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductQRCodeDetailActivity$$ViewInjector<T extends ProductQRCodeDetailActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.identify_code_imgv, "field 'identify_code_imgv'");
    target.identify_code_imgv = finder.castView(view, R.id.identify_code_imgv, "field 'identify_code_imgv'");
    view = finder.findRequiredView(source, R.id.identify_code_textv, "field 'identify_code_txtv'");
    target.identify_code_txtv = finder.castView(view, R.id.identify_code_textv, "field 'identify_code_txtv'");
  }

  @Override public void reset(T target) {
    target.identify_code_imgv = null;
    target.identify_code_txtv = null;
  }
}
