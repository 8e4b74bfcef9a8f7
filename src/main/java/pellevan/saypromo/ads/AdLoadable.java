package pellevan.saypromo.ads;

/**
 * One state of an AdController.
 */
public sealed interface AdLoadable permits EmptyState, AdLoadBundle, LoadedState, ShowingState, DestroyedState {
}
