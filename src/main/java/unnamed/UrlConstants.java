/*
 * Holds page addresses as interface constants. Most are relative paths to one common service
 * endpoint, differing by funid and extra query parameters; a few are absolute pages or in-app
 * route paths. Several are built from the product id and channel when the interface is
 * initialized.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public interface UrlConstants {
    String URL_CHECK_IN = "huyi_frontend_service/common?funid=7&appid=1";
    String URL_HELP_PAGE = "huyi_frontend_service/common?funid=134&appid=1";
    String URL_TASK_LIST = "huyi_frontend_service/common?funid=6&appid=1";
    String URL_MAIN_SERVICE = "huyi_frontend_service/common?funid=11&appid=1";
    String URL_CALENDAR = "https://game.quizhost.example/question-frontend/calendar/index";
    String URL_REWARD = "huyi_frontend_service/common?funid=10&appid=1";
    /**
     * Ends with an empty topicId, so callers append the topic id; URL_PROMO_135 ends with type= in
     * the same way.
     */
    String URL_JN_STEP = "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";
    String PATH_SETTINGS = "/main/SettingActivity";
    String URL_BACK_SETTINGS = "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1";
    String URL_TAB_SETTINGS = "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1";
    String URL_PROMO_50 = "huyi_frontend_service/common?funid=50&appid=1";
    String URL_PROMO_54 = "huyi_frontend_service/common?funid=54&appid=1";
    String URL_PROMO_131 = "huyi_frontend_service/common?funid=131&appid=1";
    String URL_PROMO_20 = "huyi_frontend_service/common?funid=20&appid=1";
    String PATH_ABOUT = "/main/AboutusPage";
    /**
     * Not a compile-time constant, so reading it triggers interface initialization. That runs
     * EcpmManager.getInstance().getProductId() once, and the id stays fixed in the string from
     * then on.
     */
    String URL_LUCKY_STAR = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=" + EcpmManager.getInstance().getProductId();
    String URL_EXIT_DIALOG = "huyi_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97";
    String URL_PROMO_50_ALT = "huyi_frontend_service/common?funid=50&appid=1";
    String URL_PROMO_51 = "huyi_frontend_service/common?funid=51&appid=1";
    String URL_PROMO_73 = "huyi_frontend_service/common?funid=73&appid=1";
    String URL_PROMO_135 = "huyi_frontend_service/common?funid=135&appid=1&type=";
    String URL_PRODUCT_TYPE3 = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + EcpmManager.getInstance().getProductId() + "&type=3";
    String URL_PRODUCT = "huyi_frontend_service/common?funid=59&appid=1&prdid=" + EcpmManager.getInstance().getProductId();
    /**
     * Formatted once at initialization with the product id and the channel that ChannelReader
     * reads from Utils.getApp(); Locale.CHINA does not change the output of the %s arguments.
     */
    String URL_AGREEMENT = String.format(Locale.CHINA, "https://commerce.adhost.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", EcpmManager.getInstance().getProductId(), ChannelReader.readChannel(Utils.getApp()));
    String URL_POLICY = String.format(Locale.CHINA, "https://commerce.adhost.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", EcpmManager.getInstance().getProductId(), ChannelReader.readChannel(Utils.getApp()));
}
