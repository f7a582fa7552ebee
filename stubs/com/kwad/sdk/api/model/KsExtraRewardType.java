// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.model.KsExtraRewardType (the extra reward kinds, an int
// annotation), which no registry serves.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
    int EXTRA_REWARD_TYPE_DEEP_TASK = 1;
    int EXTRA_REWARD_TYPE_LAUNCH_APP = 2;
}
