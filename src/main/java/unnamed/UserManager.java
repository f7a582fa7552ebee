/*
 * Holds the current user's info for the whole process, fetched through StatsApi or a signed
 * request built here. Public calls post UserEvent codes on the default EventBus for start, success
 * and failure: refresh uses 1/2/3, login 11/12/13 and register 21/22/23. Results are parsed from
 * JSON into UserInfoBean and the latest is stored for getUserInfo, under the same lock.
 * fetchUserInfo and queryUserInfo report only to their callback, and queryUserInfo does not store
 * its result.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.common.base.common.account.CoinBean;
import com.xiang.yun.common.base.common.account.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserManager {

  private static UserManager instance;

  private Context context;
  private volatile UserInfoBean userInfo;
  private StatsApi api;

  private UserManager(Context context) {
    // The application context is kept instead of the caller's; only the context from the first
    // getInstance call is ever used.
    this.context = context.getApplicationContext();
    api = new StatsApi(this.context);
  }

  private void saveUserInfo(UserInfoBean userInfo) {
    // A null parse result leaves the previously stored user info in place.
    if (userInfo == null) {
      return;
    }

    // Locks on CoinBean.class, the same monitor getUserInfo uses, so a read never overlaps a
    // write.
    synchronized (CoinBean.class) {
      this.userInfo = userInfo;
    }
  }

  public static UserManager getInstance(Context context) {
    if (instance == null) {
      synchronized (UserManager.class) {
        if (instance == null) {
          instance = new UserManager(context);
        }
      }
    }
    return instance;
  }

  private void handleLogin(JSONObject json) {
    UserInfoBean userInfoBean = JSON.parseObject(json.toString(), UserInfoBean.class);
    saveUserInfo(userInfoBean);
    EventBus.getDefault().post(new UserEvent(2, userInfoBean));
  }

  private void handleLoginCallback(LoginCallback callback, JSONObject json) {
    UserInfoBean userInfoBean = JSON.parseObject(json.toString(), UserInfoBean.class);
    saveUserInfo(userInfoBean);
    EventBus.getDefault().post(new UserEvent(12, userInfoBean));
    // The callback is posted through ThreadUtils2 after the EventBus event; a null callback is
    // skipped.
    if (callback != null) {
      ThreadUtils2.post(() -> callback.onSuccess(userInfoBean));
    }
  }

  private void handleUserInfoResult(ResultCallback2<UserInfoBean> callback, JSONObject jsonObject) {
    UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
    saveUserInfo(userInfoBean);
    ResultDispatcher.dispatchSuccess(callback, userInfoBean);
  }

  private void handleAccountUpdate(JSONObject json) {
    UserInfoBean userInfoBean = JSON.parseObject(json.toString(), UserInfoBean.class);
    saveUserInfo(userInfoBean);
    EventBus.getDefault().post(new UserEvent(22, userInfoBean));
  }

  public UserInfoBean getUserInfo() {
    synchronized (CoinBean.class) {
      return userInfo;
    }
  }

  public void fetchUserInfo(ResultCallback2<UserInfoBean> callback) {
    api.postStartup(
        result -> handleUserInfoResult(callback, result),
        volleyError -> ResultDispatcher.dispatchFailure(callback, volleyError.getMessage())
    );
  }

  public void login(int tag, int duration, String code, LoginCallback callback) {
    // The start event is posted before the request, so listeners see it even if the request fails.
    EventBus.getDefault().post(new UserEvent(11));
    api.postEvent(tag, duration, code,
        result -> handleLoginCallback(callback, result),
        error -> {
          EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
          if (callback != null) {
            ThreadUtils2.post(() -> callback.onFailure(error.getMessage()));
          }
        }
    );
  }

  public void queryUserInfo(ResultCallback2<UserInfoBean> callback) {
    JSONObject params = new JSONObject();
    JsonRequestSender.newBuilder(context)
        .setMethod(0)
        .setParams(params)
        .setUrl(AdRequestParams.buildSignature(AdRequestParams.getLogUrl(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
        .setSuccessListener(result -> ResultDispatcher.dispatchSuccess(callback, JSON.parseObject(result.toString(), UserInfoBean.class)))
        .setErrorListener(error -> ResultDispatcher.dispatchFailure(callback, error.getMessage()))
        .build()
        .sendRequest();
  }

  public void refresh() {
    EventBus.getDefault().post(new UserEvent(1));
    // On failure only event 3 is posted; the stored user info is not changed.
    api.postStartup(
        result -> handleLogin(result),
        volleyError -> EventBus.getDefault().post(new UserEvent(3))
    );
  }

  public void register(int tag, int duration, String code) {
    EventBus.getDefault().post(new UserEvent(21));
    api.postDuration(tag, duration, code,
        result -> handleAccountUpdate(result),
        error -> EventBus.getDefault().post(new UserEvent(23))
    );
  }
}
