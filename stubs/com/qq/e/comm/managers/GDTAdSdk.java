// Stand-in for Tencent GDT (Youlianghui) SDK's com.qq.e.comm.managers.GDTAdSdk (the SDK's entry point), which no registry
// serves. Its manager has no buyer id to hand out, so no S2S bid is asked for.
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();

    private GDTAdSdk() {
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {

        /** The buyer id for S2S bidding: the stand-in has none. */
        public String getBuyerId(Map<String, Object> extras) {
            return "";
        }
    }
}
