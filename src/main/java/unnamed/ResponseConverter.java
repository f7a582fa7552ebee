/*
 * Turns a protobuf config reply into a PositionConfigBean by printing the reply as JSON text and
 * letting fastjson parse that text into the bean, so fields are matched by name. A null reply
 * gives null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.AdConfigProto;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置接口的 protobuf 应答转成 PositionConfigBean: 应答的字段与 bean 的属性同名, 经 JSON 对应过去
 */
public final class ResponseConverter {

    private ResponseConverter() {
    }

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp response) {
        if (response == null) {
            return null;
        }
        return JSON.parseObject(JsonFormat.printToString(response), PositionConfigBean.class);
    }
}
