/*
 * FrameLayout that caps its measured width at a maxWidth read from XML attributes. onMeasure
 * applies the cap by shrinking the size of the incoming width spec while keeping its mode, so
 * EXACTLY or AT_MOST behaviour is unchanged.
 */
package pellevan.saypromo.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pellevan.saypromo.R;

public abstract class MaxWidthFrameLayout extends FrameLayout {
    private final int maxWidth;

    public MaxWidthFrameLayout(Context context) {
        super(context);
        // Instances created in code get 0, which turns the cap off.
        this.maxWidth = 0;
    }

    public MaxWidthFrameLayout(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.sp_max_width_frame_layout, 0, 0);
        maxWidth = styledAttrs.getDimensionPixelSize(R.styleable.sp_max_width_frame_layout_android_maxWidth, 0);
        // Recycling returns the TypedArray to the shared pool, so it must come after the last
        // attribute read.
        styledAttrs.recycle();
    }

    @Override
    protected final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        if (maxWidth > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a spec of 1080 px EXACTLY with maxWidth 600 becomes 600 px EXACTLY, while a
            // spec of 500 px stays 500 px.
            if (w > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(w, maxWidth), MeasureSpec.getMode(widthMeasureSpec));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
