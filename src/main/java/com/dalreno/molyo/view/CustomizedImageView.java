/*
 * ImageView that can round its corners and can take its height from its width. The XML constructor
 * reads an "x:y" aspect ratio and a corner radius from its styleable attributes; draw masks the
 * content to a rounded rectangle over the bounds kept by onLayout, and onMeasure applies the
 * ratio.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalreno.molyo.R;

public class CustomizedImageView extends ImageView
{
  /**
   * Radius in pixels; zero or less draws normally without any layers.
   */
  private int cornerRadius = 0;

  private final RectF bounds = new RectF();

  private final Paint clipPaint = new Paint();
  private final Paint maskPaint = new Paint();

  /**
   * Both stay zero until a valid ratio is set, and onMeasure uses the ratio only when both are
   * non-zero.
   */
  int aspectWidth;
  int aspectHeight;

  public CustomizedImageView(final Context context)
  {
    super(context);
  }

  public CustomizedImageView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizedImageView);

    // Index 1 is the ratio string and index 0 the radius, by position in the CustomizedImageView
    // styleable.
    setAspectRatio(a.getString(1));
    cornerRadius = a.getDimensionPixelOffset(0, 0);

    initPaints();

    setCornerRadius(cornerRadius);

    a.recycle();
  }

  public void setCornerRadius(final int radius)
  {
    cornerRadius = radius;

    initPaints();

    invalidate();
  }

  public void setAspectRatio(String aspectRatio)
  {
    if (aspectRatio != null)
    {
      // "16:9" gives 16 and 9, while " 4 : 3" trims to "4 : 3" and splits into "4 " and " 3",
      // which parseInt rejects.
      String[] parts = aspectRatio.trim().split(":");

      if (parts.length != 2)
        throw new IllegalArgumentException("aspectRatio must be \"x:y\"");

      try
      {
        aspectWidth = Integer.parseInt(parts[0]);
        aspectHeight = Integer.parseInt(parts[1]);
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
      }
    }
  }

  private void initPaints()
  {
    clipPaint.setAntiAlias(true);
    // SRC_IN keeps the view's pixels only where the mask layer already holds the rounded
    // rectangle.
    clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    maskPaint.setAntiAlias(true);
    maskPaint.setColor(0xFFFFFFFF);
  }

  @Override
  protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);

    final int width = getWidth();
    final int height = getHeight();

    bounds.set(0, 0, width, height);
  }

  @Override
  public void draw(final Canvas canvas)
  {
    if (cornerRadius > 0)
    {
      canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
      // The content is drawn into this second layer, which is merged through clipPaint into the
      // rounded mask, cutting off the corners.
      canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
      super.draw(canvas);
      canvas.restore();
    }
    else
    {
      super.draw(canvas);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (aspectWidth != 0 && aspectHeight != 0)
    {
      int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
      // Width 300 at 16:9 gives 300 * 9 / 16 = 168, integer division dropping the fraction; the
      // height spec is ignored.
      int height = width * aspectHeight / aspectWidth;

      setMeasuredDimension(width, height);
    }
    else
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

}
