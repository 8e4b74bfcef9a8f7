/*
 * Coroutine exception handler that receives uncaught exceptions and does nothing with them, so a
 * coroutine failing in a context holding it leaves no trace.
 */
package pellevan.shared.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
    }

    /**
     * The key given decides which context slot this element fills; coroutines look up their
     * handler under CoroutineExceptionHandler.Key.
     */
    public SilentExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }
}
