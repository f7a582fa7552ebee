/*
 * Static accessors over MMKV for the signed-in account. Each of the four stored strings is read on
 * its own, and several methods are aliases for the same read.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 当前登录账号：会话 token、用户 id、昵称与头像，保存在 MMKV 中；
 * 没有 token 即未登录
 */
public final class AccountHelper {

    private static final String KEY_TOKEN = "account_session_token";
    private static final String KEY_USER_ID = "account_user_id";
    private static final String KEY_NICKNAME = "account_nickname";
    private static final String KEY_AVATAR = "account_avatar_url";

    private AccountHelper() {
    }

    public static String getSessionToken() {
        return MmkvHelper.getStringOrEmpty(KEY_TOKEN);
    }

    public static String currentToken() {
        return getSessionToken();
    }

    public static boolean isLoggedIn() {
        // Only the token decides login state: a null or empty token means logged out, whatever the
        // other keys hold.
        return !TextUtils.isEmpty(getSessionToken());
    }

    public static String userId() {
        return MmkvHelper.getStringOrEmpty(KEY_USER_ID);
    }

    public static String getUserId() {
        return userId();
    }

    public static String getUid() {
        return userId();
    }

    public static String getAccountId() {
        return userId();
    }

    public static String nickname() {
        return MmkvHelper.getStringOrEmpty(KEY_NICKNAME);
    }

    public static String avatarUrl() {
        return MmkvHelper.getStringOrEmpty(KEY_AVATAR);
    }

    /** 退出登录：清除本地账号信息 */
    public static void logout() {
        // All four keys are removed in one call, so a later isLoggedIn returns false and the
        // profile keys are gone as well.
        MmkvHelper.removeKeys(new String[]{KEY_TOKEN, KEY_USER_ID, KEY_NICKNAME, KEY_AVATAR});
    }
}
