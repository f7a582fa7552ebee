/*
 * Channel-based feature switches: the check compares the install channel with one fixed value.
 */
package unnamed

import com.blankj.utilcode.util.Utils

/**
 * 渠道相关的功能开关
 */
object FakeChannelHelper {

    /** 自律终端渠道: 该渠道下不展示空状态等功能 */
    fun shouldShowSelfRegulationTerminalFeatures(): Boolean {
        return ChannelUtils.getChannel(Utils.getApp()) == StringDecryptor.decrypt("")
    }
}
