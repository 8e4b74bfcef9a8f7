/*
 * Static factory that wraps the given Activity in a new ActivityBridge on every call.
 */
package pellevan.shared.core;

import android.app.Activity;

public abstract class ActivityBridgeFactory {
    public static final ActivityBridge create(Activity activity) {
        return new ActivityBridge(activity);
    }
}
