package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.telravik.tool.network.response.IResponse;
import com.qq.e.R;

import java.util.Arrays;

public class AppConfigProvider extends BaseAppConfig {

    @Override
    public AdConfig buildConfig(Application context) {
        return AdConfig.builder()
                .withTestMode(EnvironmentFlags.isTestMode())
                .withNetworkFlag(!EnvironmentFlags.isTestNetwork() ? 1 : 0)
                .withSourcePrefix("")
                .withSourceTag(StringDecryptor.decrypt(""))
                .withSourceName("")
                .withAppSecret("")
                .withSourceNameB("")
                .withTitle(StringDecryptor.decrypt(""))
                .withSlotName(ChannelUtils.getChannel(context))
                .withAppIdB(StringDecryptor.decrypt(""))
                .withMediaType(101)
                .withTrackKey(context.getResources().getString(R.string.app_name))
                .withAppKey(AppPrefsCache.getCachedText())
                .withOriginalName(StringDecryptor.decrypt(""))
                .withDetailKey("")
                .withExtraInfo(() -> ApiParams.buildDeviceInfo(context))
                .withFallbackClass(FallbackLoader.class)
                .withCloseable(true)
                .withClickable(EnvironmentFlags.isTestMode())
                .withLandingKey(StringDecryptor.decrypt(""))
                .withLoadLimit((StringDecryptor.decrypt("").equals(ChannelUtils.getChannel(context)) ||
                        StringDecryptor.decrypt("").equals(ChannelUtils.getChannel(context))) ? 1 : 0)
                .withTagList(Arrays.asList(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
                .withExcludeList(Arrays.asList(StringDecryptor.decrypt("")))
                .withStatic(true)
                .withTtl(Integer.valueOf(StringDecryptor.decrypt("")))
                .withSourceKey(!StringDecryptor.decrypt("").equals(StringDecryptor.decrypt("")) && VersionGate.isSpecialChannel() ? StringDecryptor.decrypt("") : "")
                .withAppId(!StringDecryptor.decrypt("").equals(StringDecryptor.decrypt("")) && VersionGate.isSpecialChannel() ? StringDecryptor.decrypt("") : "")
                .build();
    }

    @Override
    public void onAttachBase(Application context) {
        if (!AppPrefsCache.isFlagCached()) {
            super.onAttachBase(context);
        }
    }

    @Override
    public void onInit(Application context, boolean async) {
        super.onInit(context, async);
        StatLogger.trackDuration(StringDecryptor.decrypt(async ? "" : ""), StringDecryptor.decrypt(""));
        if (EnvironmentFlags.isTestMode()) {
            SdkCore.withParamD(AppInfo.getProcessName(context));
        }
        AdConfig config = buildConfig(context);

        config.setDataSource(new DataSourceWrapper(config.getDataSource()));

        if (async) {
            SdkCore.init(context, config);
        } else {
            SdkCore.initSdk(context, config);
        }
        AdLogger.setLoggingEnabled(Logger2.isEnabled());
    }

    @Override
    public void onResult(@Nullable Context context, boolean registered, @Nullable String globalId, boolean newlyCreated, @Nullable IResponse<Object> result) {
        super.onResult(context, registered, globalId, newlyCreated, result);
        if (!registered && !newlyCreated && !VersionGate.isAnyLegacyVersion()) {
            StatusTracker.getInstance().reportStatus();
            handleResult(context);
        }
        if (!registered && newlyCreated) {
            WidgetPinHelper.INSTANCE.disableWidget();
        }
    }

    private void handleResult(Context context) {
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLaunch(Application context) {

    }
}
