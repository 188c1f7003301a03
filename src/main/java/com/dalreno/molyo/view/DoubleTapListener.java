/*
 * Handles tap gestures for an image shown through a PhotoViewAttacher, and fades a separate host
 * view in and out. A single confirmed tap flips the host view's visibility. It then forwards the
 * tap to the attacher's photo tap listener or view tap listener. A double tap hides the host view
 * and zooms to the maximum scale, or back to the minimum once already there. The attacher may be
 * null, in which case only the host view reacts.
 */
package com.dalreno.molyo.view;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

	private PhotoViewAttacher attacher;
	View hostView;
	
	public DoubleTapListener(PhotoViewAttacher attacher, View v) {
		setAttacher(attacher);
		hostView = v;
	}
	
	public void setAttacher(PhotoViewAttacher attacher) {
		this.attacher = attacher;
	}

	/**
	 * Hide runs first. If the view is fully opaque it starts fading out, and because alpha is
	 * still 1 when showControls checks it, nothing more happens. If the view is fully transparent,
	 * hide does nothing and show fades it in. While an animation is running, alpha matches neither
	 * value and the tap changes nothing.
	 */
	private void toggleControls() 
	{
		hideControls();
		showControls();
	}
	
	private void showControls()
	{
		if(null != hostView && hostView.getAlpha() == 0.0f) {
			hostView.animate().alpha(1.0f).setDuration(200).yBy(100.0f).start();
		}
	}
	
	private void hideControls()
	{
		if(null != hostView  && hostView.getAlpha() == 1.0f) {
			hostView.animate().alpha(0.0f).setDuration(200).yBy(-100.0f).start();
		}
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
        toggleControls();
		if(attacher != null) {
            ImageView imageView = attacher.getImageView();

            if (null != attacher.getOnPhotoTapListener()) {
                final RectF displayRect = attacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // Gives the tap position as a fraction of the displayed image. For
                        // example, x of 150 in a rect with left 100 and width 200 gives 0.25.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            // Reached when the tap missed the image or no photo listener is set; coordinates stay
            // in view pixels and the method still returns false.
            if (null != attacher.getOnViewTapListener()) {
                attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
		}
		return false;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean result = false;
		hideControls();
		if(attacher == null) return result;
		
		result = true;
		// An ArrayIndexOutOfBoundsException thrown during the zoom is ignored, and the double tap
		// is still reported as handled.
		try {
			float scale = attacher.getScale();
			float x = e.getX();
			float y = e.getY();
			
			// Any scale below the maximum jumps to the maximum, centred on the tap point; at the
			// maximum it goes back to the minimum.
			if(scale < attacher.getMaximumScale()) {
				attacher.setScale(attacher.getMaximumScale(), x, y, true);
			} else {
				attacher.setScale(attacher.getMinimumScale(), x, y, true);
			}
		} catch(ArrayIndexOutOfBoundsException e2) {
		}
		
		return result;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		//Not used
		return false;
	}

}
