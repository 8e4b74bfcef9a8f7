/*
 * Exposes two shared coroutine contexts through getters that return the same instance on every
 * read. One is built on SilentExceptionHandler, and the other is NonCancellable, for work that
 * must finish even if its caller is cancelled.
 */
@file:JvmName("CoroutineContextKt")

package pellevan.shared.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.NonCancellable
import pellevan.shared.core.SilentExceptionHandler

private val ignoreErrorContext = SilentExceptionHandler(CoroutineExceptionHandler)

public val ignoreErrorCoroutineContext: CoroutineContext
    get() = ignoreErrorContext

private val nonCancelableContext = NonCancellable

public val nonCancelableCoroutineContext: CoroutineContext
    get() = nonCancelableContext
