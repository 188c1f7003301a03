/*
 * Checks the collections screen across its three pager pages against the stub backend. The page
 * helper locates a fragment's view by class, removeRow removes an item through the long-press
 * dialog, and shopNameAt reads a row's shop name. The test grows the shop list past one page,
 * removes a row, and checks that the list, and the other pages, are reloaded from page one.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.MyCollectionsAcitivity;
import com.dalreno.molyo.fragment.collections.CollectionExperiencesFragment;
import com.dalreno.molyo.fragment.collections.CollectionShopsFragment;
import com.dalreno.molyo.fragment.collections.CollectionSubjectsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collections. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest extends MyTestBase {

    /**
     * Searches the activity's fragments for one of the given class, keeping the last match's view;
     * the one-element array lets the condition lambda write the result.
     */
    static View page(MyCollectionsAcitivity a, Class<? extends Fragment> c) {
        View[] v = new View[1];
        until(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    static void removeRow(ListView l, int row) {
        // The position is also passed as the row id; the dialog button and the uncollected toast
        // complete the removal.
        View v = l.getAdapter().getView(row, null, l);
        l.getOnItemLongClickListener().onItemLongClick(l, v, row, row);
        clickInDialog(R.id.cancel_collect_btn);
        toast(R.string.toast_uncollected);
    }

    static String shopNameAt(ListView l, int row) {
        return text(l.getAdapter().getView(row, null, l), R.id.shop_name_txtv);
    }

    @Test
    public void shopsSubjectsExperiencesAndRemovalReloadsFromPageOne() throws Exception {
        login();
        // eleven more collected shops: 12 in all, two pages
        for (int i = 2; i <= 12; i++) api("mShop/collect/collect?id=s" + i + "&accessToken=" + token());
        MyCollectionsAcitivity a = open(MyCollectionsAcitivity.class, null);
        ListView shops = (ListView) page(a, CollectionShopsFragment.class).findViewById(R.id.listview);
        // Twelve collected shops with ten rows shown means only the first page is loaded.
        until(() -> shops.getCount() == 10);
        String first = shopNameAt(shops, 0);
        removeRow(shops, 0);
        // the whole list comes again from page 1: ten rows, the removed shop gone
        until(() -> shops.getCount() == 10 && !first.equals(shopNameAt(shops, 0)));
        // The server count, read with pageSize 20, confirms that the removal was stored.
        assertTrue(api("mShop/collect/getShopList?userId=u1&pageSize=20&currentPage=1&accessToken=" + token()).contains("\"totalRecords\":11"));

        // as a swipe does: the tab follows the pager, and the page is built once
        ((ViewPager) a.findViewById(R.id.collections_viewpager)).setCurrentItem(2);
        assertTrue(((RadioButton) a.findViewById(R.id.radiobtn_experiences)).isChecked());
        ListView expes = (ListView) page(a, CollectionExperiencesFragment.class).findViewById(R.id.listview);
        until(() -> expes.getCount() == 1);
        assertEquals("小柚", text(expes.getAdapter().getView(0, null, expes), R.id.username_txtv));

        // The subjects page is found without switching to it.
        View subjects = page(a, CollectionSubjectsFragment.class);
        ListView subjectList = (ListView) subjects.findViewById(R.id.listview);
        until(() -> subjectList.getCount() == 1);
        removeRow(subjectList, 0);
        until(() -> subjectList.getCount() == 0 && subjects.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // the other pages reload too, from page 1, without doubling
        until(() -> server.requests().stream().filter(r -> r.contains("getExpCollectList")).count() == 2 && expes.getCount() == 1);
    }
}
