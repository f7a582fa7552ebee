package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 换广告时的竞价收尾: 要展示的 loader 记下排在它后面的 loader (二价),
 * 被丢掉的 loader 向广告平台报竞败
 */
public final class AdSwapper {

    private AdSwapper() {
    }

    /**
     * 展示 winner (它换下了 current, current 回到缓存): runnerUp 是排在它后面的
     */
    public static void swap(AdLoader winner, AdLoader current, AdLoader runnerUp) {
        if (winner == null) {
            return;
        }
        AdLoader next = runnerUp != null ? runnerUp : current;
        if (next != winner) {
            winner.setRunnerUp(next);
        }
    }

    /**
     * 丢掉 loser (如过期出池), 广告位改用 winner (可为空)
     */
    public static void swap(AdLoader loser, AdLoader winner) {
        if (loser != null && loser != winner) {
            loser.onBiddingFailed(winner);
        }
    }
}
