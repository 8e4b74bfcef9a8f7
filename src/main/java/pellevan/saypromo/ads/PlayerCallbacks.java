/*
 * Callback contract for a player that covers visibility changes, named events, taps with position
 * and place, and errors split by video or web source.
 */
package pellevan.saypromo.ads;

import pellevan.saypromo.SayPromoThrowable;

/**
 * Callback interface for receiving player lifecycle events.
 */
public interface PlayerCallbacks {
    void onDisplayed();

    void onEvent(final String name, final String value);

    void onHidden();

    void onClick(final float x, final float y, final String place);

    void onVideoError(final SayPromoThrowable.Video error);

    void onWebError(final SayPromoThrowable.Web error);

    void onClosed();
}
