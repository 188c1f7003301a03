/*
 * Lists the user's collected subjects in a paged list and reloads it when a collect/uncollect
 * broadcast arrives. onViewCreated runs onInitView, which builds the list, adapter and click
 * listeners and starts the first page load through a SubjectPagedLoader. After that it calls
 * onInitArgs. The confirm listener of the long-press dialog calls unfollowSubject, which sends the
 * request with a SubjectRemoveCallback. The receiver is registered in onPageShow and removed in
 * onStartLoading.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

/**
 * 我的收藏-主题列表
 */
public class CollectionSubjectsFragment extends BaseNetworkFragment {
    ListView listView;
    CollectionsSubjectListAdapter adapter;
    /**
     * Created lazily by refreshList and bound to listView; onInitView resets it so a rebuilt view
     * gets a loader for the new list.
     */
    PagedListLoader<Collection.CollectionPagedResult> loader;
    /**
     * Non-null exactly while registered on the application context, which makes it the
     * registration flag for onPageShow and onStartLoading.
     */
    SubjectActionReceiver receiver;

    public static Fragment newInstance() {
        CollectionSubjectsFragment fragment = new CollectionSubjectsFragment();
        Bundle bundle = new Bundle();
        // An empty Bundle is set so getArguments() returns non-null when onViewCreated hands it to
        // onInitArgs.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitArgs(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so a container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_my_collections_subject_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onInitView runs before onInitArgs, so anything read from the arguments arrives after the
        // first page load has already started.
        onInitView(view);
        onInitArgs(getArguments());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (receiver != null) {
            return;
        }
        receiver = new SubjectActionReceiver();
        // Registered on the application context, so the matching unregister in onStartLoading must
        // use that context too.
        getAppContext().registerReceiver(receiver, new IntentFilter("ACTION_do_collect_or_uncollect"));
    }

    // Unregisters the collect/uncollect receiver.
    @Override
    public void onStartLoading() {
        if (receiver != null) {
            getAppContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void handleAction(String action) {
        // Only the collect/uncollect action leads to a reload; other actions are ignored.
        if (action.equals("ACTION_do_collect_or_uncollect")) {
            onCollectChanged();
        }
    }

    @Override
    public void onInitView(View view) {
        // Looked up by id rather than injected; the layout must contain R.id.listview or the next
        // calls fail on a null listView.
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new CollectionsSubjectListAdapter(getAppContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectItemClickListener(this));
        listView.setOnItemLongClickListener(new SubjectItemLongClickListener(this));
        // Clearing the loader makes refreshList create a fresh one bound to the list view found
        // above.
        loader = null;
        refreshList();
    }

    void unfollowSubject(Collection.CollectionSubject subject) {
        // The URL carries the subject id and current access token; followUserRaw is called with
        // the flag false and reports to SubjectRemoveCallback.
        String url = ApiUrls.CollectUrls.collectSubject(subject.subId, AppHelper.getAccessToken());
        AppHelper.followUserRaw(getAppContext(), url, false, new SubjectRemoveCallback(this));
    }

    /**
     * Reuses one loader; each call reloads from the first page.
     */
    public void refreshList() {
        if (loader == null) {
            loader = new SubjectPagedLoader(this, getAppContext(), listView, null);
        }
        loader.loadPage(loader.getFirstPageNumber());
    }

    protected void onCollectChanged() {
        // No null check here: a broadcast is expected only after onInitView has created the
        // adapter. The adapter is emptied so the reload from the first page starts from an empty
        // list.
        adapter.clearItems();
        refreshList();
    }

    /**
     * Inner class, so the registered receiver keeps the fragment reachable until it is
     * unregistered.
     */
    class SubjectActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is skipped, so handleAction never calls equals on
            // null.
            if (action != null) {
                handleAction(action);
            }
        }
    }
}
