// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): decides whether the content
// is at its top/bottom edge. The app only passes it on (no member is called).
package com.scwang.smartrefresh.layout.api;

public interface ScrollBoundaryDecider {
}
