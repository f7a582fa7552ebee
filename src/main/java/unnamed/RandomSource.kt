package unnamed

import kotlin.random.Random

/** Random numbers from a given seed. */
object RandomSource {

    @JvmStatic
    fun seeded(seed: Long): Random = Random(seed)
}
