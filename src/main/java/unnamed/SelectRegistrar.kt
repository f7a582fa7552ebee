package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

interface SelectRegistrar {
    @InternalCoroutinesApi
    fun <R> registerSelect(select: SelectInstance<in R>, block: suspend () -> R)
}
