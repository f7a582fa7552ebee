/*
 * Obtains an OpenID string by binding to the com.heytap.openid identity service and sending a raw
 * binder transaction. The transaction carries the app's package name, the SHA-1 of its signing
 * certificate and the type "OUID", and the reply string becomes the name of a returned
 * ProviderConfig. When a fallback provider was supplied and the service package is reported as not
 * installed, getConfig and checkAvailable delegate to it. installChecker performs the install
 * test, and getAppSignatureSha1 produces the hex signature the request requires.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * OPPO OpenId获取实现类
 */
public final class HeytapIdProvider implements AdConfigProvider {

    /**
     * Consulted only when the identity service is reported as not installed. It may be null, in
     * which case this provider answers itself.
     */
    public final AdConfigProvider fallbackProvider;


    public HeytapIdProvider(AdConfigProvider fallbackProvider) {
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public ProviderConfig getConfig(final Context context) {
        //判断是否安装厂商服务
        if (fallbackProvider != null && !installChecker.get()) {
            return fallbackProvider.getConfig(context);
        }

        // The explicit component plus the action target the identity service. The callback below
        // converts the binder and performs the request, and its return value is cast to String.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        String id = (String) new ServiceBinder<>(context, intent, new ServiceBinder.Callback() {
            @Override
            public Object asInterface(IBinder iBinder) {
                return OpenIdService.Stub.asInterface(iBinder);
            }

            @Override
            public Object call(Object service) throws RemoteException {
                OpenIdService stub = (OpenIdService) service;
                String id = null;
                if (stub != null) {//直连服务
                    String signature = getAppSignatureSha1(context);
                    // Without a signature no request is sent, so id stays null and the returned
                    // config carries a null name.
                    if (!TextUtils.isEmpty(signature)) {
                        String packageName = context.getPackageName();
                        OpenIdService.Stub.Proxy2 proxy = (OpenIdService.Stub.Proxy2) stub;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The order is fixed by the remote side: interface token, package
                            // name, signature, then ID type, sent as transaction code 1.
                            // readException rethrows a remote failure before the ID string is
                            // read.
                            data.writeInterfaceToken("com.heytap.openid.IOpenID");
                            data.writeString(packageName);
                            data.writeString(signature);
                            data.writeString("OUID");
                            proxy.mRemote.transact(1, data, reply, 0);
                            reply.readException();
                            id = reply.readString();
                        } finally {
                            // Both parcels are recycled even when transact or readException
                            // throws.
                            reply.recycle();
                            data.recycle();
                        }
                    }
                }
                return id;
            }
        }).getResult();
        ProviderConfig providerConfig = new ProviderConfig();
        providerConfig.name = id;
        return providerConfig;
    }

    @Override
    public boolean checkAvailable(Context context) {
        // A null context is reported as unavailable instead of reaching the package lookup.
        if (context == null) {
            return false;
        }
        // When the service is not installed and a fallback exists, the fallback's answer is
        // returned in place of false.
        boolean isInstall = installChecker.get(context);

        //判断是否安装厂商服务
        if (fallbackProvider != null && !isInstall) {
            return fallbackProvider.checkAvailable(context);
        }

        return isInstall;
    }

    /**
     * 查询是否安装厂商服务
     */
    public LazyValue<Boolean> installChecker = new LazyValue<Boolean>() {
        @Override
        public Boolean create(Object... params) {
            // params[0] must be a Context. The service counts as installed when its package exists
            // with a version code of at least 1. Any lookup error, such as the exception for a
            // missing package, is printed and yields false.
            Context context = (Context) params[0];
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo("com.heytap.openid", 0);
                if (info == null) {
                    return false;
                }
                long code;
                // API 28 introduced the long version code; older releases use the int versionCode
                // field.
                if (Build.VERSION.SDK_INT >= 28) {
                    code = info.getLongVersionCode();
                } else {
                    code = info.versionCode;
                }
                return code >= 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };


    /**
     * 获取sha1
     */
    public final String getAppSignatureSha1(Context context) {
        Signature[] sigs = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array. Only the
            // first signature is hashed.
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 64);
            if (info != null) {
                sigs = info.signatures;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sigs != null && sigs.length > 0) {
            byte[] digest = sigs[0].toByteArray();

            try {
                MessageDigest digester = MessageDigest.getInstance("SHA1");
                if (digester != null) {
                    digest = digester.digest(digest);
                    StringBuilder hexString = new StringBuilder();
                    byte[] bytes = digest;
                    int length = digest.length;

                    for (int i = 0; i < length; ++i) {
                        byte aDigest = bytes[i];
                        // OR-ing with 256 always gives a three-digit hex string, and keeping its
                        // last two digits zero-pads the byte. For example, byte 0x0A gives "10a"
                        // and then "0a", and byte -1 gives "1ff" and then "ff".
                        hexString.append(Integer.toHexString(aDigest & 255 | 256).substring(1, 3));
                    }

                    return hexString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reached when the package info, its signatures or the digest cannot be obtained.
        return null;
    }
}
