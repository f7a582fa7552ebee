package unnamed;

/**
 * 上报给服务端的事件对象的基类 (EventTracker3.reportObject 把子类字段转成 JSON 发出)
 */
public class BaseResponse {
}
