package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Splits a wallpaper's tag text (comma separated, Chinese or Latin comma) into its tags. */
public final class TagParser {

    private TagParser() {
    }

    public static List<String> parse(String tags) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            return result;
        }
        for (String tag : tags.split("[,，]")) {
            String trimmed = tag.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result;
    }
}
