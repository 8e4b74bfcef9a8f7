/*
 * Stateless AdType singleton; the private constructor leaves INSTANCE as the sole instance.
 */
package pellevan.saypromo.ads;

public final class VideoAdType implements AdType {

    public static final VideoAdType INSTANCE = new VideoAdType();

    private VideoAdType() {
    }
}
