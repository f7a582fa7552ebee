/*
 * Static defaults for optional per-connection SQL: support is reported as absent, and executing
 * such SQL throws UnsupportedOperationException, so callers check support first.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteMigrationDefaults {

    public static boolean $default$isExecPerConnectionSQLSupported(SupportSQLiteDatabase database) {
        return false;
    }

    public static void $default$execPerConnectionSQL(SupportSQLiteDatabase _this, String sql, Object[] binArgs) {
        throw new UnsupportedOperationException();
    }
}
