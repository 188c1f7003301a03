/*
 * Pull-to-refresh action for the comment list. Each run reloads through
 * MsgCommentFragment.loadData.
 */
package com.dalreno.molyo.fragment.msg;

class CommentRefresher implements Runnable {

    final MsgCommentFragment fragment;

    CommentRefresher(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Pull-to-refresh reloads from the first page.
        fragment.loadData();
    }
}
