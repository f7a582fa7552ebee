/*
 * Stores the privacy text for one category in a key-value store. Unless privacy is denied or the
 * category is empty, a background task reads a JSON asset and parses it into PrivacyConfigBean
 * entries. For the first entry whose categoryIn equals the category, it formats categoryOut and
 * content into one string and encodes it under a decoded key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.component.beans.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {

    public static void loadAndStore(final String category) {
        if (PrivacyPolicyManager.getInstance().isPrivacyDenied()) {
            return;
        }

        if (TextUtils.isEmpty(category)) {
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = StringDecryptor.decrypt("");
                // A null read ends the task with nothing stored.
                String content = ResourceUtils.readAssets2String(filePath);
                if (content == null) {
                    return;
                }

                try {
                    List<PrivacyConfigBean> configBeans = JSON.parseArray(content, PrivacyConfigBean.class);
                    for (PrivacyConfigBean bean : configBeans) {
                        if (bean == null) {
                            continue;
                        }
                        // category.equals accepts a null categoryIn, which simply does not match.
                        if (category.equals(bean.categoryIn)) {
                            String value = String.format(StringDecryptor.decrypt(""), bean.categoryOut, bean.content);
                            KvStore.open(StringDecryptor.decrypt("")).encode(StringDecryptor.decrypt(""), value);
                            // Stops at the first match, so later entries for the same category are
                            // ignored.
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, and a null list from parseArray, are caught here and printed,
                    // so nothing is stored.
                    e.printStackTrace();
                }
            }
        });
    }
}
