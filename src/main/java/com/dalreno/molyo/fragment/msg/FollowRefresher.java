package com.dalreno.molyo.fragment.msg;

class FollowRefresher implements Runnable {
    /**
     * Pull-to-refresh reloads the loader's current page.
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
