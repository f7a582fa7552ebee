/*
 * Keeps one shared list of host strings, stored in a KeyValueStore as a single string joined by a
 * decrypted separator. The constructor reads the saved string back and splits it. saveHosts
 * compares the new list with the held one and rewrites storage only when they differ.
 * getAvailableHost returns the first entry that PackageUtils reports as installed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The type Server address store.
 * 1.单列
 * 2、持久化存储
 * 3、判断主机地址是否改变
 * 4、可使用主机地址
 */
public class ServerAddressStore {
    //KV存储名称
    private static final String KEY_VALS = StringDecryptor.decrypt("");
    //list的key
    private static final String KEY_HOSTS = StringDecryptor.decrypt("");
    //分隔符
    private static final String KEY_SEPARATOR = StringDecryptor.decrypt("");
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built store.
     */
    private static volatile ServerAddressStore instance;
    //存储器
    private KeyValueStore store;
    /**
     * Null until hosts are loaded or saved; a loaded list comes from Arrays.asList and is
     * fixed-size.
     */
    private List<String> hosts;

    //KV存储器
    public ServerAddressStore() {
        store = new KeyValueStore(SdkCore.getApplication(), KEY_VALS);

        //读取已保存的地址
        String hosts = store.getString(KEY_HOSTS);
        // An empty or missing stored string leaves hosts null.
        if(!TextUtils.isEmpty(hosts)) {
            //按分隔符分割字符串
            String[] items = hosts.split(KEY_SEPARATOR);

            this.hosts = Arrays.asList(items);
        }
    }

    //单例
    public static ServerAddressStore getInstance() {
        if (instance == null) {
            synchronized (ServerAddressStore.class) {
                if (instance == null) {
                    instance = new ServerAddressStore();

                }
            }
        }
        return instance;
    }

    /**
     * Save hosts.
     *
     * @param hosts the hosts
     * @return true if the hosts changed
     */
    public boolean saveHosts(List<String> hosts) {
        // A null list counts as size zero, so saving null over an empty list returns false and
        // writes nothing.
        int oldHostSize = this.hosts == null ? 0 : this.hosts.size();
        int newHostSize = hosts == null ? 0 : hosts.size();

        boolean equals = oldHostSize == newHostSize;
        //逐个比较地址是否都存在
        if (equals && oldHostSize > 0) {
            // Checks that each old entry is in the new list, ignoring order: [a, b] followed by
            // [b, a] returns false.
            for (String host : this.hosts) {
                boolean exist = false;
                for (String newHost :
                        hosts) {
                    if (newHost.equals(host)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    equals = false;
                    break;
                }
            }
        }
        // The held reference is replaced even when unchanged, so later reads use the caller's
        // list.
        this.hosts = hosts;
        if (!equals) {

            // Entries are joined with the separator; a null list is stored as an empty string,
            // which the constructor reads back as null.
            StringBuffer hostsTemp = new StringBuffer();
            if (hosts != null) {
                for (String item : hosts) {
                    if (hostsTemp.length() > 0) {
                        hostsTemp.append(KEY_SEPARATOR);
                    }
                    hostsTemp.append(item);
                }
            }
            store.putString(KEY_HOSTS, hostsTemp.toString());
        }
        return !equals;
    }

    /**
     * Get available host string.
     *
     * @return the string
     */
    public String getAvailableHost() {
        if (hosts != null && hosts.size() > 0) {
            for (String host :
                    hosts) {
                // Returns hosts in stored order; null when the list is null or empty, or when no
                // entry passes the check.
                if (PackageUtils.isPackageInstalled(SdkCore.getApplication(), host)) {
                    return host;
                }
            }
        }
        return null;
    }
}
