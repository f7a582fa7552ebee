// Stand-in for Tencent GDT (Youlianghui) SDK's com.qq.e.comm.pi.AdData (a loaded ad's data), which no registry serves. The
// stand-in SDK loads no ad, so no instance of it is ever handed out.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
