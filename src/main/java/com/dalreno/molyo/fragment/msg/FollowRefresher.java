/*
 * Runnable used as the pull-to-refresh action for the follow-and-praise list. Each run calls the
 * fragment's loadData.
 */
package com.dalreno.molyo.fragment.msg;

class FollowRefresher implements Runnable {
    /**
     * Pull-to-refresh reloads from the first page.
     */
    final MsgFollowAndPraiseFragment fragment;

    FollowRefresher(MsgFollowAndPraiseFragment followAndPraiseFragment) {
        fragment = followAndPraiseFragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
