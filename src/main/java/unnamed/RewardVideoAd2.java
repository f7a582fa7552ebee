/*
 * Keeps all of RewardVideoAdWrapper's behaviour, passes every constructor argument straight to it,
 * and only reports its source type as reward video.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class RewardVideoAd2 extends RewardVideoAdWrapper {

    public RewardVideoAd2(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer2, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adContainer2, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
