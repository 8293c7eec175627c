/*
 * Image view whose height follows its drawable's aspect ratio at the offered width. Without a
 * drawable it measures like a plain ImageView.
 */
package sk.velmedex.fitclan.classes.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        if (d != null) {
            // Height follows the drawable's aspect ratio, rounded up
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // The offered height is ignored. Example: a width of 100 with a 3x1 drawable gives 100
            // * 1 / 3 = 33.33, which rounds up to 34.
            final int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
