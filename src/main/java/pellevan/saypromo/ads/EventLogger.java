package pellevan.saypromo.ads;

/**
 * The screens an ad shows: video and playable, video alone, or playable alone.
 */
public sealed interface EventLogger permits AdRequestPair, AdRequestHolder, AdLoadParamsHolder {
}
