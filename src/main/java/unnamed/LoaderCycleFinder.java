/*
 * Searches a chain of AdLoader objects linked through o0Ooooo0() for a loop. A slow pointer moves
 * one link per step and a fast pointer moves two, and findLoopPair returns two adjacent loaders on
 * the loop, or null when the chain ends.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 用快慢指针检测 loader 链表是否成环，成环时返回环上相邻的两个 loader
 */

public class LoaderCycleFinder {

    public static AdLoader[] findLoopPair(AdLoader head) {
        // 如果头节点为空或者头结点的next节点为空则不可能成环
        if (head == null || head.o0Ooooo0() == null) {
            return null;
        }
        // 慢指针从head的next开始，快指针再往后一步
        AdLoader preSlow = head;
        AdLoader slow = head.o0Ooooo0();
        AdLoader fast = slow.o0Ooooo0();
        while(fast != null && fast.o0Ooooo0() != null) {
            // Example: H→A→B→A puts slow on A and fast on B; B links to A, so {B, A} is returned.
            // An exact meeting returns {preSlow, slow} instead.
            if (fast.o0Ooooo0() == slow || fast == slow) {
                // 探测到只有一个loader成环，或有2个loader成环
                if (fast.o0Ooooo0() == slow) {
                    return new AdLoader[]{fast, slow};
                } else {
                    return new AdLoader[]{preSlow, slow};
                }
            }
            preSlow = slow;
            slow = slow.o0Ooooo0();
            // 快指针一次走两步
            fast = fast.o0Ooooo0().o0Ooooo0();
        }
        // Reaching a null link means the chain ends, so there is no loop.
        return null;
    }


}
