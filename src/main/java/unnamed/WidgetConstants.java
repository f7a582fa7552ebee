/*
 * Shared constants: a tool page address and the widget log tag.
 */
package unnamed;

public interface WidgetConstants {
    String TOOL_URL = "https://tools.example/tool_frontend_service/index?infoId=87374da5a11346b39973a7d1bbe6df1";

    String LOG_TAG = "XMWidgetLog";
}
