/*
 * Builds the Intent that opens the store screen. It picks one of four activity classes from the
 * host window's current display rotation, so the screen matches the device orientation, and
 * attaches the file under the "extra_file" key.
 */
package pellevan.saypromo.ads;

import android.content.Intent;
import android.view.Surface;

import java.io.File;

import pellevan.saypromo.activity.SayPromoStoreActivityLandscape;
import pellevan.saypromo.activity.SayPromoStoreActivityLandscapeReverse;
import pellevan.saypromo.activity.SayPromoStoreActivityPortrait;
import pellevan.saypromo.activity.SayPromoStoreActivityPortraitReverse;

public abstract class StoreIntentFactory
{
    public static final Intent createStoreIntent(final HostActivity hostActivity, final File file)
    {
        final int displayRotation = hostActivity.getWindowManager().getDefaultDisplay().getRotation();
        final Class activityClass;

        // ROTATION_90 maps to landscape, 180 to reverse portrait and 270 to reverse landscape; 0
        // and any other value fall back to portrait.
        switch (displayRotation) {
            case Surface.ROTATION_90:
                activityClass = SayPromoStoreActivityLandscape.class;
                break;
            case Surface.ROTATION_180:
                activityClass = SayPromoStoreActivityPortraitReverse.class;
                break;
            case Surface.ROTATION_270:
                activityClass = SayPromoStoreActivityLandscapeReverse.class;
                break;
            case Surface.ROTATION_0:
            default:
                activityClass = SayPromoStoreActivityPortrait.class;
                break;
        }

        // The File is passed as a Serializable extra.
        return new Intent(hostActivity, activityClass).putExtra("extra_file", file);
    }
}
