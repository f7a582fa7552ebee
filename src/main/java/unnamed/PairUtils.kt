package unnamed

/**
 * 旧 DistinctId 规则：个别老产品的神策 DistinctId 沿用旧前缀，按产品 id 查表
 */
object PairUtils {

    /** 产品 id -> 旧前缀；首个提交没有登记任何老产品 */
    private val oldDistinctIdPrefixes: Map<String, String> = emptyMap()

    /** first: 是否有旧规则; second: 旧规则的前缀 */
    @JvmStatic
    fun getOldDistinctIdRule(productId: String?): Pair<Boolean, String> {
        val prefix = oldDistinctIdPrefixes[productId ?: ""]
        return Pair(prefix != null, prefix ?: "")
    }
}
