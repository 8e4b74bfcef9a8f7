/*
 * Holds a main dispatcher and an IO dispatcher, exposed as CoroutineContext values for coroutine
 * builders. The constructor is package-private, so code outside the package obtains an instance
 * through DispatcherContextsFactory.
 */
package pellevan.saypromo.ads;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherContexts {

    private final CoroutineContext main;
    private final CoroutineContext io;

    DispatcherContexts(
            MainCoroutineDispatcher main,
            CoroutineDispatcher io
    ) {
        this.main = main;
        this.io = io;
    }

    public final CoroutineContext getMain() {
        return main;
    }

    public final CoroutineContext getIo() {
        return io;
    }
}
