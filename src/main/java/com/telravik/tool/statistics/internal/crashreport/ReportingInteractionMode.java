package com.telravik.tool.statistics.internal.crashreport;

/**
 * 崩溃发生后如何告知用户：不提示、Toast 提示、通知栏提示（点开为 {@link CrashReportDialog}）
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
