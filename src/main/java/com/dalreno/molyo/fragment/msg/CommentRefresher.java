package com.dalreno.molyo.fragment.msg;

class CommentRefresher implements Runnable {

    final MsgCommentFragment fragment;

    CommentRefresher(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Pull-to-refresh reloads the loader's current page.
        fragment.loadData();
    }
}
