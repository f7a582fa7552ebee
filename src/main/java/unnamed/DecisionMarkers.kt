/*
 * Defines two Symbol-based marker values and two reset functions that do nothing.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
val noDecision: Any = Symbol("NO_DECISION")

@JvmField
val retryAtomic: Any = Symbol("RETRY_ATOMIC")

fun resetDecisionState() {}

fun resetRetryState() {}
