package pellevan.saypromo.ads;

/**
 * What a tap on the video does: a FilePayload opens the cached store page, a UrlPayload moves on.
 */
public interface AdSink {
}
