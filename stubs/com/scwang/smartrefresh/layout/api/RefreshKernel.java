// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): the layout's kernel that its
// content and headers/footers are handed when laid out. The app only passes it on (no member is called).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
