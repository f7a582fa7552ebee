package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** Copies a bean into another bean type with the same fields (a JSON round-trip), e.g. a Room row into a record. */
public final class BeanConverter {

    private BeanConverter() {
    }

    public static <T> T convert(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(source), type);
    }

    public static <T> List<T> convertList(List<?> source, Class<T> type) {
        if (source == null) {
            return new ArrayList<>();
        }
        List<T> list = JSON.parseArray(JSON.toJSONString(source), type);
        return list != null ? list : new ArrayList<>();
    }
}
