/*
 * Keeps string values, and string arrays joined by newlines, as user data on an Android account
 * through AccountManager. Until bindAccount is called, writes and reads use the in-memory
 * pendingData map instead. Binding sets the account and posts one task to the inherited handler.
 * That task copies every pending entry to the account and then clears the map. Removing a key
 * clears it in both places and passes the removal on to the inherited nextStore.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores values as user data of an account. Until an account is bound,
 * values are kept in memory and written out once it is bound.
 */
public class AccountUserDataStore
        extends UserDataStore
{
    public final AccountManager accountManager;

    /**
     * Holds writes made while no account is bound; it is emptied by the flush in bindAccount or,
     * one key at a time, by removeUserData.
     */
    public final ConcurrentHashMap<String, String> pendingData = new ConcurrentHashMap<>();
    public Account account;

    public AccountUserDataStore(Context context)
    {
        this.accountManager = AccountManager.get(context);
    }

    @Override
    public void putStringArray(String key, String[] value)
    {
        if (key != null && value != null) {
            // The newline join is undone in getStringArray: {"a","b"} is stored as "a\nb", and an
            // element that itself contains a newline comes back as two elements.
            putString(key, TextUtils.join("\n", value));
        }
    }

    @Override
    public void putString(String key, String value)
    {
        if (account == null) {
            pendingData.put(key, value);
            return;
        }

        if (key != null && value != null) {
            try {
                accountManager.setUserData(account, key, value);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void bindAccount(final Account account)
    {
        if (account != null) {
            this.account = account;
            // From here on reads go to the account, so a pending value shows there only after the
            // posted task has run.
            if (pendingData != null && pendingData.size() > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pendingData != null && pendingData.size() > 0) {
                                if (accountManager != null) {
                                    for (Map.Entry<String, String> entry : pendingData.entrySet()) {
                                        if (entry == null) {
                                            continue;
                                        }

                                        accountManager.setUserData(account, entry.getKey(), entry.getValue());
                                    }

                                    // Cleared after the copy so that a later bind does not write
                                    // the same entries again.
                                    pendingData.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getString(String key)
    {
        if (account == null) {
            return pendingData.get(key);
        }

        try {
            return accountManager.getUserData(account, key);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    @Override
    public String[] getStringArray(String key)
    {
        String value = getString(key);
        // An empty array was stored as an empty string, so it reads back as null rather than as an
        // empty array.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split("\n");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeUserData(String key) {
        if (pendingData != null) {
            if (pendingData.containsKey(key))
                pendingData.remove(key);
        }
        try {
            // Setting null removes the key from the account's user data; any failure here is
            // ignored.
            if (account != null && accountManager != null)
                accountManager.setUserData(account, key, null);
        } catch (Exception e) {
        }

        if (nextStore != null) {
            nextStore.removeUserData(key);
        }
    }
}
