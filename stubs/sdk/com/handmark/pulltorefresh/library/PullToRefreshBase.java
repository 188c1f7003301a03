// Replacement for Pull To Refresh's PullToRefreshBase (com.handmark.pulltorefresh.library): a vertical layout of a
// label, the refreshable view and a second label. Pulling down at the top (or, with Mode.BOTH/PULL_FROM_END,
// up at the bottom) past a threshold and releasing starts a refresh and calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Directions a pull may start a refresh from. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** The three label texts, shown while pulling, past the threshold and while refreshing. */
    public final class LoadingLayoutProxy {
        CharSequence pull = "Pull to refresh", release = "Release to refresh", refreshing = "Loading...";

        public void setPullLabel(CharSequence label) {
            pull = label;
        }

        public void setReleaseLabel(CharSequence label) {
            release = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
        }
    }

    private final T refreshableView;
    private final TextView header, footer;
    private final LoadingLayoutProxy labels = new LoadingLayoutProxy();
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    /**
     * Starts as PULL_FROM_START whatever the layout says, while the library reads its ptrMode
     * attribute.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private TextView pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the tag's attributes also build the list (see createRefreshableView): keep its padding there only
        setPadding(0, 0, 0, 0);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private static TextView label(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setVisibility(GONE);
        return v;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return labels;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Replaces any listener set before, of either kind. */
    public final void setOnRefreshListener(OnRefreshListener<T> l) {
        listener = l;
        listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> l) {
        listener2 = l;
        listener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing label at the top and calls the listener as a pull down would. */
    public final void setRefreshing() {
        startRefresh(header);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private void startRefresh(TextView label) {
        refreshing = true;
        pulling = null;
        show(label, labels.refreshing, LayoutParams.WRAP_CONTENT);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (label == header) listener2.onPullDownToRefresh(this);
            else listener2.onPullUpToRefresh(this);
        }
    }

    /**
     * Shows a pull by resizing a plain text label, while the library scrolls a loading layout with
     * arrow and spinner into view.
     */
    private static void show(TextView label, CharSequence text, int height) {
        label.setText(text);
        label.getLayoutParams().height = height;
        label.setVisibility(VISIBLE);
        label.requestLayout();
    }

    /** Follows a gesture until it turns into a pull at an end the mode allows; true while pulling. */
    private boolean checkPull(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
                pulling = header;
            } else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
                pulling = footer;
            }
        }
        return pulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!checkPull(ev)) {
            // a touch no child took (e.g. beside an empty list) may still become a pull
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !refreshing && mode != Mode.DISABLED;
        }
        int distance = (int) Math.abs(ev.getY() - downY) / 2;
        boolean past = distance > getHeight() / 6;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                show(pulling, past ? labels.release : labels.pull, distance);
                return true;
            case MotionEvent.ACTION_UP:
                if (past) {
                    startRefresh(pulling);
                    return true;
                }
                // fall through: a short pull is dropped
            case MotionEvent.ACTION_CANCEL:
                pulling.setVisibility(GONE);
                pulling = null;
                return true;
        }
        return true;
    }
}
