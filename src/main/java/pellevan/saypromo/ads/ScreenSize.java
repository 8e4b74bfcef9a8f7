/*
 * Takes a snapshot of the pixel height and width from DisplayMetrics at construction. Later
 * changes to the metrics, such as a rotation, are not reflected.
 */
package pellevan.saypromo.ads;

import android.util.DisplayMetrics;

public final class ScreenSize {
    ScreenSize(DisplayMetrics displayMetrics) {
        this.height = displayMetrics.heightPixels;
        this.width = displayMetrics.widthPixels;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    private final int height;
    private final int width;
}
