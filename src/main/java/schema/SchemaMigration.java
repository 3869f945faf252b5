package schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The step from version {@code from} to {@code from + 1}. The SQL of the steps is not in the source,
 * so a step changes nothing, and Room's schema check after it reports any table that still differs.
 */
public final class SchemaMigration extends Migration {
    public SchemaMigration(int from) {
        super(from, from + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
