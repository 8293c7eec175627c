/*
 * Image view that scales its drawable to cover the whole view and keeps the drawable's bottom edge
 * in view, cropping from the top. Each constructor switches the view to matrix scaling. setFrame
 * rebuilds the image matrix from the incoming frame size before handing the frame to the base
 * class.
 */
package sk.velmedex.fitclan.classes.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImageView extends AppCompatImageView {

    public BottomCropImageView(Context context) {
        super(context);
        this.setup();
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setup();
    }

    private void setup() {
        // The view only applies the matrix given to setImageMatrix under MATRIX scaling. Under
        // other scale types it computes its own matrix.
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Without an image yet there is nothing to fit; a later layout places it.
        if (this.getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = this.getImageMatrix();

        float scaleFactor;
        // The new frame's size, not the current one, which is still the previous layout's.
        int viewWidth = r - l - this.getPaddingLeft() - this.getPaddingRight();
        int viewHeight = b - t - this.getPaddingTop() - this.getPaddingBottom();
        int drawableWidth = this.getDrawable().getIntrinsicWidth();
        int drawableHeight = this.getDrawable().getIntrinsicHeight();

        // Compares aspect ratios by cross-multiplying, with no division. Example: a 500x1000
        // drawable in a 300x300 view gives 150000 against 300000, so the else branch sets the
        // scale to 300/500 = 0.6.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scaleFactor = (float) viewHeight / (float) drawableHeight;
        } else {
            scaleFactor = (float) viewWidth / (float) drawableWidth;
        }

        // Takes the drawable's bottom viewHeight/scale rows. In the 0.6 example that is 300/0.6 =
        // 500 rows, from 500 to 1000. The 500x500 region then maps onto the 300x300 view, so the
        // top half of the drawable is cut.
        RectF drawableRect = new RectF(0, drawableHeight - viewHeight / scaleFactor, drawableWidth, drawableHeight);
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);

        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        this.setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }

}
