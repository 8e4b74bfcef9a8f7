/*
 * Stateless AdSink picked when a video screen's tap is "store".
 */
package pellevan.saypromo.ads;

public final class FilePayload implements AdSink {
}
