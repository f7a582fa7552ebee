package unnamed

import kotlin.jvm.JvmField

@JvmField
val noDecision: Any = MarkerSymbol("NO_DECISION")

@JvmField
val retryAtomic: Any = MarkerSymbol("RETRY_ATOMIC")

fun resetDecisionState() {}

fun resetRetryState() {}
