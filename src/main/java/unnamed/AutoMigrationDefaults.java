/*
 * Supplies a static no-op default for the auto-migration post-migrate hook, taking the spec as an
 * explicit receiver.
 */
package unnamed;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationDefaults {

    public static void $default$onPostMigrate(AutoMigrationSpec _this, SupportSQLiteDatabase db) {
    }
}
