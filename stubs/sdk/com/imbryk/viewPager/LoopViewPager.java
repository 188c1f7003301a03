// Replacement for LoopViewPager (com.imbryk.viewPager): a support ViewPager that wraps around. With looping on and
// more than one page, the adapter is shown as [last, 0..n-1, first]; settling on an end copy jumps to its real
// page. Positions seen by callers (current item, page listeners) are the adapter's own.
package com.imbryk.viewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class LoopViewPager extends ViewPager {
    private boolean useLoop = true, canScroll = true, jumping;
    private int scrollState = SCROLL_STATE_IDLE;
    private PagerAdapter adapter;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) jumpToReal();
            }
        });
    }

    boolean looping() {
        return useLoop && adapter != null && adapter.getCount() > 1;
    }

    int toReal(int inner) {
        if (!looping()) return inner;
        int n = adapter.getCount();
        return ((inner - 1) % n + n) % n;
    }

    private void jumpToReal() {
        int inner = super.getCurrentItem();
        if (looping() && (inner == 0 || inner == adapter.getCount() + 1)) {
            jumping = true;
            super.setCurrentItem(toReal(inner) + 1, false);
            jumping = false;
        }
    }

    public void setUseLoop(boolean useLoop) {
        this.useLoop = useLoop;
        if (adapter != null) setAdapter(adapter);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter real) {
        adapter = real;
        super.setAdapter(real == null ? null : new LoopAdapter(real));
        if (looping()) super.setCurrentItem(1, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    /** item may be one past either end (e.g. current + 1 on the last page): it moves on and wraps. */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(looping() ? item + 1 : item);
        if (scrollState == SCROLL_STATE_IDLE) jumpToReal();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(looping() ? item + 1 : item, smoothScroll);
        if (scrollState == SCROLL_STATE_IDLE) jumpToReal();
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(new RealPositions(listener));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new RealPositions(listener));
    }

    /** Passes page events on with the adapter's own positions; the jump off an end copy is not a new selection. */
    private class RealPositions implements OnPageChangeListener {
        final OnPageChangeListener listener;

        RealPositions(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            listener.onPageScrolled(toReal(position), offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (!jumping) listener.onPageSelected(toReal(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** The caller's adapter seen with a copy of its last page before and of its first page after. */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return looping() ? real.getCount() + 2 : real.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }
    }
}
