/*
 * Orders image items so that the one with the newest image time comes first.
 */
package com.dalreno.molyo.activity.common;

import java.util.Comparator;

// 根据时间降序排序
class DescendingTimeComparator implements Comparator {

    final MultiImgChooserActivity activity;

    DescendingTimeComparator(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTimeDesc((MultiImgChooserActivity.ImageItem) lhs, (MultiImgChooserActivity.ImageItem) rhs);
    }

    public int compareByTimeDesc(MultiImgChooserActivity.ImageItem item0, MultiImgChooserActivity.ImageItem item1) {
        // Only the sign of the long difference is returned, so no cast to int is needed. For
        // example, times 200 and 100 give diff -100, which returns -1, so item0 sorts first.
        long diff = item1.newestImgTime - item0.newestImgTime;
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }

        return 0;
    }
}
