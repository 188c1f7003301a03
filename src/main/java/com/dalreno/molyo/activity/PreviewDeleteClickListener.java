/*
 * Click handler created by the view injector that asks the preview screen to delete the image it
 * is currently showing.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewDeleteClickListener extends DebouncingOnClickListener {
    final NewExperiencePreviewActivity$$ViewInjector injector;
    final NewExperiencePreviewActivity activity;

    PreviewDeleteClickListener(NewExperiencePreviewActivity$$ViewInjector injector, NewExperiencePreviewActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    /**
     * The debouncing base class drops clicks that arrive before the previous one has been
     * released, so rapid taps trigger a single delete.
     */
    @Override
    public void doClick(View view) {
        activity.deleteCurrentImage();
    }
}
