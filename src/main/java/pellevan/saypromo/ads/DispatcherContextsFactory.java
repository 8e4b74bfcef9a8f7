/*
 * Public way to build DispatcherContexts, whose constructor is package-private; arguments pass
 * through unchanged, nulls included.
 */
package pellevan.saypromo.ads;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class DispatcherContextsFactory {
    public static final DispatcherContexts create(
            MainCoroutineDispatcher main,
            CoroutineDispatcher io
    ) {
        return new DispatcherContexts(main, io);
    }
}
