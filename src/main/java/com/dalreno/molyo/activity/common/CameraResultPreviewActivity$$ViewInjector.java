/*
 * Binds the preview activity's title text, image pager and done button to views found by id in the
 * given source, and reset clears the same three fields.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.ViewPagerFixed;

public class CameraResultPreviewActivity$$ViewInjector<T extends CameraResultPreviewActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field description when an id is absent, so every one
    // of these ids must exist in the inflated layout before inject runs.
    target.toolbar_titleTxtv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'"), R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'"));
    target.imgsViewpager = ((ViewPagerFixed)finder.castView((View)finder.findRequiredView(source, R.id.imgs_viewpager, "field 'imgsViewpager'"), R.id.imgs_viewpager, "field 'imgsViewpager'"));
    target.done_btn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.done_btn, "field 'done_btn'"), R.id.done_btn, "field 'done_btn'"));
  }

  @Override
  public void reset(T target)
  {
    // Once the fields are nulled, any later use of them before another inject sees null.
    target.toolbar_titleTxtv = null;
    target.imgsViewpager = null;
    target.done_btn = null;
  }
}
