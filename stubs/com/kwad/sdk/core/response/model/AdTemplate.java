// Stand-in for Kuaishou ad SDK's com.kwad.sdk.core.response.model.AdTemplate (a loaded ad's template, holding its
// AdInfo list), which no registry serves. The stand-in SDK loads no ad, so none is ever made.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdTemplate implements Serializable {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
