package unnamed

/** A unique marker object, shown as its name in angle brackets. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
