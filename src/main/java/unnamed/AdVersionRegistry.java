/*
 * Maps fixed string keys to AdVersion constants and resolves a version for each key in two ways.
 * loadVersionInfo reads a code and a name from static fields of the class named by
 * AdVersion.getBuildConfigName, using reflection. getVersionInfo copies the values the AdVersion
 * constant itself reports. Reflection results are memoised per key in infoCache, and preloadAll
 * walks every registered key to fill that cache ahead of use; versionMap is filled once in the
 * static initializer, before any method can run.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdVersion;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告版本注册登记处
 *
 */
public class AdVersionRegistry {

    /**
     * Plain holder for one code and name pair; the fields are public so the registry can fill them
     * directly.
     */
    public static final class VersionInfo {
        /**
         * 版本号
         */
        public int targetCode ;
        /**
         * 版本名称
         */
        public String targetName;

        public int getTargetCode() {
            return targetCode;
        }

        public String getTargetName() {
            return targetName;
        }
    }


    /**
     * Registered keys; a key absent here makes both lookup methods return early.
     */
    public static final Map<String, AdVersion> versionMap = new HashMap<>() ;

    /**
     * 保存的VersionInfo
     */
    public static final Map<String, VersionInfo> infoCache = new HashMap<>() ;


    /**
     * Names of the static fields looked up on each build config class; both must exist or the read
     * fails.
     */
    public static final String targetCodeFieldName =  StringDecryptor.decrypt("");
    public static final String targetNameFieldName = StringDecryptor.decrypt("");

    static {
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.CSJ) ;
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.GDT) ;
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.KuaiShou) ;
        versionMap.put(StringDecryptor.decrypt(""),AdVersion.MOBVISTA);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.AdTalk);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.BAIDU);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.HongYi);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.OneWay);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Plb);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Sigmob);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.TongWan);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Tuia);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.TuiaFox);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Vloveplay);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.WangMai);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.YiXuan);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.MUSTANG);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.CSJMediation);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.TopOn);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Bingomobi);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Inmobi);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.MobTech);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.Qiooh);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.OPPO);
        versionMap.put(StringDecryptor.decrypt(""), AdVersion.VIVO);
    }

    /**
     * 加载匹配的 VersionInfo
     * @param adVersionKey 广告版本key
     * @return VersionInfo，读取失败时为 null（失败结果仍会缓存）
     */
    public static VersionInfo loadVersionInfo(String adVersionKey){
        // Unknown keys return null without touching the cache, so they are looked up again on
        // every call.
        AdVersion info = versionMap.get(adVersionKey);
        if(info == null){
            return null;
        }

        VersionInfo versionInfo = null ;
        // This uses containsKey rather than a null check, so a cached entry is returned even when
        // it came from a failed read.
        if(infoCache.containsKey(adVersionKey)){
            //已经加载过了的则取缓存
            return infoCache.get(adVersionKey) ;
        }

        String buildConfigName = info.getBuildConfigName();
        // An empty class name also returns null and is not cached, unlike a failed reflective
        // read.
        if(TextUtils.isEmpty(buildConfigName)){
            //类名为空的不进行版本号读取
            return null ;
        }

        versionInfo = new VersionInfo();

        try {
            // Class.forName throws if no class by that name can be loaded, and that lands in the
            // catch below.
            Class<?> clazz = Class.forName(buildConfigName) ;

            Field target_code_field = clazz.getDeclaredField(targetCodeFieldName);
            Field target_name_field = clazz.getDeclaredField(targetNameFieldName);

            target_code_field.setAccessible(true);
            target_name_field.setAccessible(true);

            Object code = null ;
                // get(null) works only for static fields, and the (int) cast unboxes an Integer. A
                // non-static field or a value of another type throws and is handled by the catch.
                code = target_code_field.get(null);
            Object name = target_name_field.get(null);

            versionInfo.targetCode = (int)code;
            versionInfo.targetName = (String) name;
        } catch (Exception e) {
            // The finally block still caches this object. The first failing call returns null,
            // while later calls for the same key get this object back with targetCode
            // Integer.MAX_VALUE and a null targetName.
            versionInfo.targetCode = Integer.MAX_VALUE;
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adVersionKey + StringDecryptor.decrypt("") + e.getMessage());
            //读取出现异常直接将版本号赋为int属性最大值
            return null;
        }finally {
            // Runs after both success and failure, so a later call for this key is served from the
            // cache instead of repeating the reflection.
            infoCache.put(adVersionKey, versionInfo) ;
        }

        return versionInfo ;
    }

    /**
     * 获取versionInfo
     * @param adVersionKey 广告版本key
     * @return versionInfo
     */
    @NonNull
    public static VersionInfo getVersionInfo(String adVersionKey){
        // Never returns null: an unknown key yields a VersionInfo with targetCode 0 and targetName
        // null. No reflection or caching happens here.
        VersionInfo versionInfo = new VersionInfo();
        AdVersion info = versionMap.get(adVersionKey);
        if(info == null){
            return versionInfo;
        }

        versionInfo.targetCode = info.getTargetCode();
        versionInfo.targetName = info.getTargetName();

        return versionInfo ;
    }

    /**
     * 预加载全部
     */
    public static void preloadAll(){
        // Results are ignored. Failed reads end up cached, and keys with an empty class name are
        // skipped without being cached.
        for (String s : versionMap.keySet()) {
            loadVersionInfo(s);
        }
    }
}
