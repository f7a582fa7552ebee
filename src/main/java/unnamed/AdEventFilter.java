/*
 * Decides whether an ad event, given by its name and JSON payload, matches a filter, and otherwise
 * passes the same arguments to an optional next matcher, so matchers form a chain. The filter list
 * comes from the registered scene-ad service on every call, and three specially named events each
 * add a payload condition to list membership.
 */
package unnamed;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.util.List;

import org.json.JSONObject;

public class AdEventFilter implements JsonMatcher {
    private final JsonMatcher nextMatcher;

    public AdEventFilter(JsonMatcher nextMatcher) {
        this.nextMatcher = nextMatcher;
    }

    @Override
    public boolean matches(String str, JSONObject json) {
        // The list is read again on every call, so changes in the service apply at once; a null or
        // empty list counts as the event not being listed.
        List<String> filterUploadEventList = ServiceRegistry.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        boolean codeIsZero = json.optInt(StringDecryptor.decrypt("")) == 0;
        boolean inFilterList;
        if (filterUploadEventList != null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(str)) {
            inFilterList = true;
        } else {
            inFilterList = false;
        }
        boolean filteredAndNotOk = inFilterList && json.optInt(StringDecryptor.decrypt("")) != 200;
        boolean isFilterListEvent = StringDecryptor.decrypt("").equals(str);
        boolean isZeroCodeEvent = StringDecryptor.decrypt("").equals(str);
        boolean isStatusEvent = StringDecryptor.decrypt("").equals(str);
        // An event with none of the three special names matches on list membership alone; each
        // special name needs its own extra condition as well.
        if (!isZeroCodeEvent && !isStatusEvent && !isFilterListEvent) {
            // 其他事件只按过滤列表判断
            if (inFilterList) {
                return true;
            }
        } else if (isZeroCodeEvent && codeIsZero || isStatusEvent && filteredAndNotOk || isFilterListEvent && inFilterList) {
            return true;
        }
        // With no next matcher the chain ends here, and an unmatched event gives false.
        return this.nextMatcher != null && this.nextMatcher.matches(str, json);
    }
}
