/*
 * Defines the table layouts of two Room databases and answers Room's lifecycle calls for them,
 * with the int variant choosing which layout each method works on: 0 selects the WorkManager
 * tables, and every other value selects the app's task, progress, day, notification, hashed
 * document and mood tables. Room's open helper calls createAllTables on a new file, dropAllTables
 * and then createAllTables on a destructive migration, onPreMigrate and onValidateSchema around
 * migrations, and onOpen each time the file opens. createAllTables and onValidateSchema describe
 * the same schema twice, once as SQL and once as TableInfo objects, so the two must change
 * together. The app branches cast the database passed in to AppDatabase_Impl to reach its callback
 * list.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvonex.daldavex.model.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema delegate shared by WorkDatabase_Impl and AppDatabase_Impl; the variant selects which schema is handled.
 */
public final class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {

    // 0 = WorkDatabase, any other value = AppDatabase
    public final int variant;
    /**
     * Only the app branches read this field, to get the callback list and to hand over the opened
     * connection; no variant 0 branch touches it.
     */
    public final RoomDatabase database;

    /**
     * The caller must pass a database whose runtime type matches the variant. The app branches cast
     * it to AppDatabase_Impl, so a mismatch throws ClassCastException on first use. Variant 0 only
     * creates, drops and checks WorkManager's tables.
     */
    public DatabaseSchemaDelegate(RoomDatabase database, int startVersion, int variant) {
        // startVersion is passed to Room's delegate base as its version number; nothing in this
        // class reads it again.
        super(startVersion);
        // There is no range check, so any value other than 0, such as 1 or -1, falls into the
        // default branch of every switch below.
        this.variant = variant;
        this.database = database;
    }

    /**
     * Runs on a brand new file, and again after dropAllTables when Room migrates destructively.
     * Each branch ends by writing its schema identity row into room_master_table.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running this again leaves existing tables alone. It
        // also leaves an existing table with an older definition unchanged; only the check in onValidateSchema
        // will report that difference.
        switch (this.variant) {
            case 0:
                // Dependency names WorkSpec in its foreign keys before WorkSpec exists. SQLite
                // accepts a reference to a table that has not been created yet and checks it only
                // on writes, so this order works. With both keys set to cascade, deleting or
                // changing a WorkSpec id removes or rewrites every Dependency row on either side
                // of the link, provided foreign key enforcement is on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each foreign key column gets its own single-column index, so lookups by either
                // side of a dependency can use one. onValidateSchema expects exactly these two
                // names.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Adding, removing or retyping a column here also needs the same change in the
                // WorkSpec entry of onValidateSchema. Otherwise the check there fails against a freshly created
                // database.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Both scheduling columns get their own index. Their names and single columns must
                // match the WorkSpec index set in onValidateSchema.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The composite key allows one row per tag and WorkSpec pair. Adding the same tag
                // twice to one spec violates the key, while one tag may still cover many specs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // Keyed by work_spec_id alone, so each WorkSpec has at most one system_id row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // As with WorkTag, the key pairs name with work_spec_id, so one name can point at
                // several WorkSpec rows but at each one only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                // One progress blob per WorkSpec, and it is NOT NULL, so a row cannot exist
                // without a value. Deleting the WorkSpec removes it by cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference stands alone, with no foreign key to WorkSpec, and long_value is its
                // only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // IF NOT EXISTS plus INSERT OR REPLACE on the fixed id 42 keeps a single identity
                // row, so running this again overwrites the row instead of adding another. Room's
                // open helper reads this row when the file opens to check that the file matches
                // the schema it expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            // The default branch builds the app schema for every non-zero variant. None of its
            // tables references any WorkManager table.
            default:
                // The columns and their NOT NULL flags must match the task entry in onValidateSchema one for one.
                // In this variant timer, stoppedTime, taskTemplate and meta are the only nullable
                // columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `repetition` TEXT NOT NULL, `partOfDay` TEXT NOT NULL, `hasGoal` INTEGER NOT NULL, `repetitionCountInDay` INTEGER NOT NULL, `repetitionUnit` TEXT NOT NULL, `timer` INTEGER, `timeReminders` TEXT NOT NULL, `stoppedTime` INTEGER, `isActive` INTEGER NOT NULL, `taskTemplate` TEXT, `meta` TEXT, `startingDay` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Deleting a task removes its progress rows by cascade. Because of ON UPDATE NO
                // ACTION, changing the id of a task that still has progress rows fails with a
                // foreign key error while enforcement is on. note is the only nullable column
                // here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `taskProgress` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `completedCount` INTEGER NOT NULL, `isSkipped` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`taskId`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_taskProgress_taskId` ON `taskProgress` (`taskId`)");
                // The unique index allows at most one progress row per task and day. A second
                // insert for the same taskId and dayId fails rather than adding a row. The plain
                // taskId index above is kept as well, and onValidateSchema expects both.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_taskProgress_taskId_dayId` ON `taskProgress` (`taskId`, `dayId`)");
                // One row per day id, holding only the congratsAppeared flag. No other table
                // references dayData by foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dayData` (`id` TEXT NOT NULL, `congratsAppeared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key spans all three columns, so a task may hold several rows on one day with
                // different time values, but the same time only once. Deleting the task removes
                // them by cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`taskId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`taskId`, `dayId`, `time`), FOREIGN KEY(`taskId`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by docKey and hashedDocType together, so the same docKey can hold one
                // docHash per type. A second row that repeats both values violates the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hashedDoc` (`docKey` TEXT NOT NULL, `hashedDocType` TEXT NOT NULL, `docHash` TEXT NOT NULL, PRIMARY KEY(`docKey`, `hashedDocType`))");
                // Unlike taskProgress.note, note here is NOT NULL. mood has no foreign key to task
                // or dayData, so deleting a task leaves mood rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mood` (`id` TEXT NOT NULL, `dayInMonth` INTEGER NOT NULL, `dayId` TEXT NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `time` TEXT NOT NULL, `moodTemplate` INTEGER NOT NULL, `feelings` TEXT NOT NULL, `activities` TEXT NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_mood_year_month` ON `mood` (`year`, `month`)");
                // This is the same identity-row step as in the WorkManager branch, but it writes
                // this schema's own hash. The hash is what Room checks against on open, so it
                // belongs with the tables created above.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2233d44d855d4c5f53b2a6973bd095c')");
                return;
        }
    }

    /**
     * IF EXISTS lets this run on a file where some tables were never made. Dropping a table also
     * drops the indexes defined on it, so no index needs its own DROP. room_master_table is left
     * alone because createAllTables replaces its row anyway.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                // WorkManager's WorkDatabase_Impl keeps its callbacks in RoomDatabase's protected
                // state and runs them through its own delegate, so this variant only drops tables.
                return;
            default:
                // Only the six app tables are dropped here. The WorkManager tables are never
                // touched by the default branch.
                db.execSQL("DROP TABLE IF EXISTS `task`");
                db.execSQL("DROP TABLE IF EXISTS `taskProgress`");
                db.execSQL("DROP TABLE IF EXISTS `dayData`");
                db.execSQL("DROP TABLE IF EXISTS `notification`");
                db.execSQL("DROP TABLE IF EXISTS `hashedDoc`");
                db.execSQL("DROP TABLE IF EXISTS `mood`");
                // The callback list is read after the drops, so each onDestructiveMigration sees a
                // file with these six tables gone and not yet recreated. A null list skips the
                // loop. Otherwise the callbacks run in list order, once each.
                List<RoomDatabase.Callback> appCallbacks = ((AppDatabase_Impl) this.database).callbacks();
                if (appCallbacks != null) {
                    for (RoomDatabase.Callback callback : appCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
                return;
        }
    }

    /**
     * Room calls this after createAllTables on a brand new file, so callbacks find every table and
     * the identity row already in place. The variant 0 branch returns at once.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                return;
            default:
                List<RoomDatabase.Callback> appCallbacks = ((AppDatabase_Impl) this.database).callbacks();
                if (appCallbacks != null) {
                    for (RoomDatabase.Callback callback : appCallbacks) {
                        callback.onCreate(db);
                    }
                }
                return;
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The app variant stores db on the database object, turns foreign keys on, starts change
        // tracking, then runs one onOpen per registered callback.
        switch (this.variant) {
            case 0:
                db.execSQL("PRAGMA foreign_keys = ON");
                return;
            default:
                AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.database;
                // onDatabaseOpened runs before the callback loop, so every callback's onOpen comes
                // after the database object has been handed this connection. Swapping the two
                // steps would reverse that order.
                appDatabase.onDatabaseOpened(db);
                // The list is read after onDatabaseOpened returns. A null list means no callback
                // runs.
                List<RoomDatabase.Callback> appCallbacks = appDatabase.callbacks();
                if (appCallbacks != null) {
                    for (RoomDatabase.Callback callback : appCallbacks) {
                        callback.onOpen(db);
                    }
                }
                return;
        }
    }

    /**
     * Neither variant has a step to run after migrations. Room calls this only once
     * onValidateSchema has passed, so anything added here would see an already checked schema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Both cases make the same call, so the variant makes no difference here.
     * DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers before the migration
     * steps run. Neither branch of createAllTables creates FTS tables.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                return;
        }
    }

    /**
     * Checks each table in a fixed order. For each one it builds the expected TableInfo, reads the
     * live one with TableInfo.read and compares them with equals. The first mismatch returns a
     * failed result, and the tables after it are not read. Only when every listed table matches
     * does it return a valid result with a null message, and room_master_table is never checked.
     * Room's open helper runs this after migrations and rejects the migration when the result is
     * not valid.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                // For example, if a migration left Dependency without
                // index_Dependency_prerequisite_id, TableInfo.read finds one index where two are
                // expected and equals fails. The method then returns at once naming Dependency, so
                // WorkSpec and the tables after it go unchecked in that call.
                HashMap dependencyColumns = new HashMap(2);
                // The leading number follows the PRIMARY KEY clause in createAllTables. Here work_spec_id is 1
                // and prerequisite_id is 2, matching PRIMARY KEY(`work_spec_id`,
                // `prerequisite_id`). Columns outside the key carry 0.
                dependencyColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                dependencyColumns.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                // The initial capacities here and below match the number of entries and only size
                // the collections. They have no effect on the comparison.
                HashSet dependencyForeignKeys = new HashSet(2);
                // The two WorkSpec keys differ only in their local column, so the set keeps both.
                // Each gives CASCADE for delete and for update, matching the SQL.
                dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
                dependencyIndices.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
                TableInfo dependencyExpected = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                TableInfo dependencyFound = TableInfo.read(db, "Dependency");
                // The message names the table and its entity class and prints both descriptions,
                // so a failed check shows which column, key or index differs.
                if (!dependencyExpected.equals(dependencyFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
                }
                // This map holds 25 entries, one per column of the WorkSpec CREATE. Only id has a
                // key position (1), and input_merger_class_name, required_network_type and
                // content_uri_triggers are the three nullable columns.
                HashMap workSpecColumns = new HashMap(25);
                // Room reduces each type string to an SQLite affinity before comparing. TEXT,
                // INTEGER and BLOB here must therefore fall into the same affinity as the types
                // declared in the CREATE.
                workSpecColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The boolean follows NOT NULL in createAllTables. input_merger_class_name has no NOT NULL
                // there, so it is false here.
                workSpecColumns.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                workSpecColumns.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // WorkSpec is only ever a parent table, so it expects no foreign keys of its own.
                // The references to it are checked on each child table.
                HashSet workSpecForeignKeys = new HashSet(0);
                HashSet workSpecIndices = new HashSet(2);
                workSpecIndices.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
                workSpecIndices.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
                TableInfo workSpecExpected = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                TableInfo workSpecFound = TableInfo.read(db, "WorkSpec");
                if (!workSpecExpected.equals(workSpecFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
                }
                // Positions 1 and 2 follow PRIMARY KEY(`tag`, `work_spec_id`). Reordering the key
                // in the SQL would need these numbers swapped as well.
                HashMap workTagColumns = new HashMap(2);
                workTagColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                workTagColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet workTagForeignKeys = new HashSet(1);
                workTagForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workTagIndices = new HashSet(1);
                workTagIndices.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo workTagExpected = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                TableInfo workTagFound = TableInfo.read(db, "WorkTag");
                if (!workTagExpected.equals(workTagFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
                }
                // The key is work_spec_id alone, so it takes position 1 and system_id takes 0.
                HashMap systemIdInfoColumns = new HashMap(2);
                systemIdInfoColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                systemIdInfoColumns.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet systemIdInfoForeignKeys = new HashSet(1);
                systemIdInfoForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo and WorkProgress create no index in createAllTables, so both expect an empty
                // index set.
                TableInfo systemIdInfoExpected = new TableInfo("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, new HashSet(0));
                TableInfo systemIdInfoFound = TableInfo.read(db, "SystemIdInfo");
                if (!systemIdInfoExpected.equals(systemIdInfoFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoExpected + "\n Found:\n" + systemIdInfoFound);
                }
                // As with WorkTag, name and work_spec_id form the key in that order, and the table
                // has one foreign key and one index.
                HashMap workNameColumns = new HashMap(2);
                workNameColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                workNameColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet workNameForeignKeys = new HashSet(1);
                workNameForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workNameIndices = new HashSet(1);
                workNameIndices.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo workNameExpected = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                TableInfo workNameFound = TableInfo.read(db, "WorkName");
                if (!workNameExpected.equals(workNameFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
                }
                HashMap workProgressColumns = new HashMap(2);
                workProgressColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                workProgressColumns.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet workProgressForeignKeys = new HashSet(1);
                workProgressForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                TableInfo workProgressExpected = new TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, new HashSet(0));
                TableInfo workProgressFound = TableInfo.read(db, "WorkProgress");
                if (!workProgressExpected.equals(workProgressFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound);
                }
                HashMap preferenceColumns = new HashMap(2);
                preferenceColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                preferenceColumns.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Preference has no foreign keys and no indexes, so both sets are empty.
                TableInfo preferenceExpected = new TableInfo("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
                TableInfo preferenceFound = TableInfo.read(db, "Preference");
                // Preference is the last table checked in variant 0, so reaching the true result
                // means all seven WorkManager tables matched.
                return !preferenceExpected.equals(preferenceFound) ? new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound) : new RoomOpenHelper.ValidationResult(true, null);
            default:
                // The task entry must list the same 19 columns as the CREATE in createAllTables. A column added
                // in only one of the two places makes this check fail.
                HashMap taskColumns = new HashMap(19);
                // Only id carries key position 1. The column named order is matched by its plain
                // name here, while the SQL has to backtick it because ORDER is an SQL keyword.
                taskColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("repetition", new TableInfo.Column("repetition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("partOfDay", new TableInfo.Column("partOfDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("hasGoal", new TableInfo.Column("hasGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("repetitionCountInDay", new TableInfo.Column("repetitionCountInDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("repetitionUnit", new TableInfo.Column("repetitionUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("timer", new TableInfo.Column("timer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("timeReminders", new TableInfo.Column("timeReminders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("stoppedTime", new TableInfo.Column("stoppedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("taskTemplate", new TableInfo.Column("taskTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("startingDay", new TableInfo.Column("startingDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskColumns.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // task is the parent of taskProgress and notification, so it expects no foreign
                // keys of its own. It also has no index beyond its primary key, so the index set
                // stays empty.
                HashSet taskForeignKeys = new HashSet(0);
                HashSet taskIndices = new HashSet(0);
                TableInfo taskExpected = new TableInfo("task", taskColumns, taskForeignKeys, taskIndices);
                TableInfo taskFound = TableInfo.read(db, "task");
                if (!taskExpected.equals(taskFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "task(com.garvonex.daldavex.model.entity.Task).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound);
                }
                // taskId and dayId carry position 0 because the primary key is id alone. Their
                // pairing is held by the unique index instead.
                HashMap taskProgressColumns = new HashMap(6);
                taskProgressColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                taskProgressColumns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskProgressColumns.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskProgressColumns.put("completedCount", new TableInfo.Column("completedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskProgressColumns.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                taskProgressColumns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet taskProgressForeignKeys = new HashSet(1);
                // Compare with createAllTables, which says ON UPDATE NO ACTION ON DELETE CASCADE. The third
                // argument holds the update action ("NO ACTION") and the second holds the delete
                // action ("CASCADE").
                taskProgressForeignKeys.add(new TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
                HashSet taskProgressIndices = new HashSet(2);
                // Unlike the WorkManager branch, these Index entries also pass a sort-order list
                // with one ASC per indexed column, so the two-column index below needs two.
                taskProgressIndices.add(new TableInfo.Index("index_taskProgress_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
                // The true flag corresponds to CREATE UNIQUE INDEX in createAllTables. Making that index
                // non-unique on either side causes a mismatch.
                taskProgressIndices.add(new TableInfo.Index("index_taskProgress_taskId_dayId", true, Arrays.asList("taskId", "dayId"), Arrays.asList("ASC", "ASC")));
                TableInfo taskProgressExpected = new TableInfo("taskProgress", taskProgressColumns, taskProgressForeignKeys, taskProgressIndices);
                TableInfo taskProgressFound = TableInfo.read(db, "taskProgress");
                if (!taskProgressExpected.equals(taskProgressFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "taskProgress(com.garvonex.daldavex.model.entity.TaskProgress).\n Expected:\n" + taskProgressExpected + "\n Found:\n" + taskProgressFound);
                }
                HashMap dayDataColumns = new HashMap(2);
                dayDataColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                dayDataColumns.put("congratsAppeared", new TableInfo.Column("congratsAppeared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // dayData has no foreign keys and no indexes, so both sets are empty.
                TableInfo dayDataExpected = new TableInfo("dayData", dayDataColumns, new HashSet(0), new HashSet(0));
                TableInfo dayDataFound = TableInfo.read(db, "dayData");
                if (!dayDataExpected.equals(dayDataFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "dayData(com.garvonex.daldavex.model.entity.DayData).\n Expected:\n" + dayDataExpected + "\n Found:\n" + dayDataFound);
                }
                HashMap notificationColumns = new HashMap(3);
                // The numbers 1, 2 and 3 follow PRIMARY KEY(`taskId`, `dayId`, `time`) in createAllTables.
                notificationColumns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                notificationColumns.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                notificationColumns.put("time", new TableInfo.Column("time", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet notificationForeignKeys = new HashSet(1);
                // This matches the SQL clause ON UPDATE NO ACTION ON DELETE CASCADE, in the same
                // argument order as the taskProgress key: delete action first, then update action.
                notificationForeignKeys.add(new TableInfo.ForeignKey("task", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
                TableInfo notificationExpected = new TableInfo("notification", notificationColumns, notificationForeignKeys, new HashSet(0));
                TableInfo notificationFound = TableInfo.read(db, "notification");
                if (!notificationExpected.equals(notificationFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(com.garvonex.daldavex.model.entity.Notification).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
                }
                HashMap hashedDocColumns = new HashMap(3);
                // docKey and hashedDocType take positions 1 and 2 from the composite key, and
                // docHash is the only column outside it.
                hashedDocColumns.put("docKey", new TableInfo.Column("docKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashedDocColumns.put("hashedDocType", new TableInfo.Column("hashedDocType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                hashedDocColumns.put("docHash", new TableInfo.Column("docHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo hashedDocExpected = new TableInfo("hashedDoc", hashedDocColumns, new HashSet(0), new HashSet(0));
                TableInfo hashedDocFound = TableInfo.read(db, "hashedDoc");
                if (!hashedDocExpected.equals(hashedDocFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "hashedDoc(com.garvonex.daldavex.model.entity.HashedDoc).\n Expected:\n" + hashedDocExpected + "\n Found:\n" + hashedDocFound);
                }
                // All ten columns are NOT NULL, including note, so every flag here is true. Only
                // id holds a key position.
                HashMap moodColumns = new HashMap(10);
                moodColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("dayInMonth", new TableInfo.Column("dayInMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("moodTemplate", new TableInfo.Column("moodTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("feelings", new TableInfo.Column("feelings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("activities", new TableInfo.Column("activities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                moodColumns.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet moodForeignKeys = new HashSet(0);
                HashSet moodIndices = new HashSet(1);
                // The index column order (year, month) must match createAllTables. Reversing it on one side only
                // fails the check.
                moodIndices.add(new TableInfo.Index("index_mood_year_month", false, Arrays.asList("year", "month"), Arrays.asList("ASC", "ASC")));
                TableInfo moodExpected = new TableInfo("mood", moodColumns, moodForeignKeys, moodIndices);
                TableInfo moodFound = TableInfo.read(db, "mood");
                // mood is the last table checked in the app branch, so reaching the true result
                // means all six app tables matched.
                return !moodExpected.equals(moodFound) ? new RoomOpenHelper.ValidationResult(false, "mood(com.garvonex.daldavex.model.entity.Mood).\n Expected:\n" + moodExpected + "\n Found:\n" + moodFound) : new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
