/*
 * Image view that scales its drawable uniformly to cover the view, pinned at the top-left, so any
 * overflow is cut from the bottom or right. The constructors set matrix scaling. setFrame and
 * onLayout both call recomputeImgMatrix, which reads the view's current width and height minus
 * padding.
 */
package sk.velmedex.fitclan.classes.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so getWidth and getHeight still hold the old frame here. The
        // call from onLayout redoes the matrix with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            // With no drawable there is nothing to scale, so the current matrix is left as it is.
            return;
        }

        Matrix matrix = getImageMatrix();
        final float scale;
        final int viewWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final int viewHeight = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();

        // Align top
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        // Scaling with no translation keeps the drawable's origin at the top-left. Example: a
        // 400x800 drawable in a 200x200 view gets scale 200/400 = 0.5. It draws 200x400, and the
        // lower 200 pixels are cut.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

}
