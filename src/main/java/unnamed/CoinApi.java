package unnamed;

import com.xiang.yun.component.beans.CoinConfig;
import com.xiang.yun.component.beans.OperateCoinInfo;
import com.xiang.yun.component.beans.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface CoinApi {

    void operateCoin(String operate, int count, Double multiples, SuccessCallback2<OperateCoinInfo> successCallback2, ErrorCallback2 errorCallback2);

    void getUserCoin(String operate, SuccessCallback2<UserCoinInfo> userCoinInfoSuccessCallback2, ErrorCallback2 errorCallback2);

    void reportTask(int scene, String taskType, String taskId, SuccessCallback2<ErrorMapper> successCallback2, ErrorCallback2 errorCallback2);

    void getTaskList(String scene, SuccessCallback2<JSONArray> successCallback2, ErrorCallback2 errorCallback2);

    void getCoinDetail(String scene, int pageNum, SuccessCallback2<JSONObject> successCallback2, ErrorCallback2 errorCallback2);

    void getRecords(String scene, SuccessCallback2<JSONArray> successCallback2, ErrorCallback2 errorCallback2);

    void getCoinConfig(String scene, SuccessCallback2<CoinConfig> successCallback2, ErrorCallback2 errorCallback2);

    void operateCoinWithTag(String operate, int count, Double multiples, String adTag, SuccessCallback2<OperateCoinInfo> successCallback2, ErrorCallback2 errorCallback2);

    void submitTask(String taskId, String taskName, SuccessCallback2<ErrorMapper> successCallback2, ErrorCallback2 errorCallback2);

    void getBanners(String scene, SuccessCallback2<JSONArray> successCallback2, ErrorCallback2 errorCallback2);

    void getCoinConfigList(SuccessCallback2<List<CoinConfig>> successCallback2, ErrorCallback2 errorCallback2);

}
