/*
 * JSON-mapped error response for an ad position, adding error type, position id and result fields
 * to BaseResponse.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告错误响应
 */
public class AdErrorResponse extends BaseResponse {

    @JSONField(name = "error_type")
    public String errorType; // 错误类型

    @JSONField(name = "adpos_id")
    public String adposId;   // 广告位 ID

    @JSONField(name = "result_info")
    public String resultInfo; // 操作结果
}
