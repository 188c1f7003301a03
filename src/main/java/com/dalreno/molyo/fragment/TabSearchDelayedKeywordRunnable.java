package com.dalreno.molyo.fragment;

/**
 * Runnable that holds one keyword and runs the search tab's loadSearchData with it, so a search
 * can be scheduled for later.
 */
class TabSearchDelayedKeywordRunnable implements Runnable {
    final TabSearchFragment fragment;
    final String keyword;

    TabSearchDelayedKeywordRunnable(TabSearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        fragment.loadSearchData(keyword);
    }
}
