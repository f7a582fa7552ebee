// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsNativeAd (one loaded native ad), which no registry serves. The
// stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.kwad.sdk.api;

import java.util.Map;

public interface KsNativeAd {
    int getECPM();

    Map<String, Object> getMediaExtraInfo();
}
