// Stand-in for Tongdun's device-risk SDK (cn.tongdun.mobrisk), which no registry serves: the callback it hands
// the black box to.
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
