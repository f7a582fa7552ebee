/*
 * Lets an object register a suspending block as a clause of a select.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

interface SelectRegistrar {
    @InternalCoroutinesApi
    fun <R> registerSelect(select: SelectInstance<in R>, block: suspend () -> R)
}
