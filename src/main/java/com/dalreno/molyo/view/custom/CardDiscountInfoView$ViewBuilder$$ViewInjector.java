/*
 * Binds the four child views that CardDiscountInfoView.ViewBuilder needs, and later releases them.
 * inject looks up each id under the source as a required view, passing the field name for the
 * error report, and casts it where the field is narrower than View. reset sets the same four
 * fields back to null, so the builder stops holding views from that hierarchy.
 */
package com.dalreno.molyo.view.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CardDiscountInfoView$ViewBuilder$$ViewInjector<T extends CardDiscountInfoView.ViewBuilder>
        implements ButterKnife.Injector<T>
{
    @Override public void inject( final ButterKnife.Finder finder, final T target, Object source )
    {
        // castView checks that the required view really is a TextView and reports the same field
        // name if it is not.
        target.title_txtv = ( ( TextView ) finder.castView(
            ( View ) finder.findRequiredView( source, R.id.title_txtv, "field 'title_txtv'" ),
            R.id.title_txtv, "field 'title_txtv'" ) );
        // Both separators are typed plain View, so the lookup result is assigned without the
        // castView step.
        target.title_seperator_view = ( View ) finder.findRequiredView( source,
                                                                        R.id.title_seperator_view,
                                                                        "field 'title_seperator_view'" );
        target.bottom_seperator_view = ( View ) finder.findRequiredView( source,
                                                                         R.id.bottom_seperator_view,
                                                                         "field 'bottom_seperator_view'" );
        target.discount_items_container = ( ( LinearLayout ) finder.castView(
            ( View ) finder.findRequiredView( source, R.id.discount_items_container,
                                              "field 'discount_items_container'" ),
            R.id.discount_items_container, "field 'discount_items_container'" ) );
    }

    @Override public void reset( T target )
    {
        // Clears in the same set of fields that inject filled, so nothing from the old hierarchy
        // stays reachable through the builder.
        target.title_txtv = null;
        target.title_seperator_view = null;
        target.bottom_seperator_view = null;
        target.discount_items_container = null;
    }
}
