/*
 * Continuation that re-enters owner.getStoreFile: each resumption stores the Result in result,
 * sets the sign bit of label, and calls getStoreFile again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package pellevan.saypromo.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation(
    internal val owner: SdkComponents,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    internal var result: Any? = null
    internal var label: Int = 0
    internal var key: String? = null
    internal var session: SdkComponents? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.getStoreFile(null, this)
    }
}
