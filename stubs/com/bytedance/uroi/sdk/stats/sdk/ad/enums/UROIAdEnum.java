// Stand-in for the enums of Pangle's UROI ad-statistics SDK (com.bytedance.uroi), which no registry serves:
// the constants the app names only.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum Operate {
        ad_show, ad_click
    }

    public enum UnionType {
        waterfall_target, unknown_price
    }
}
