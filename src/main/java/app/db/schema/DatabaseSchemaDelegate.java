package app.db.schema;

import androidx.work.impl.WorkDatabase_Impl;

import com.garvonex.daldavex.model.db.AppDatabase_Impl;

import app.resource.c0_2;
import app.resource.d0_2;
import app.resource.e0_2;
import o1.a_2;
import o1.b_2;
import o1.d_2;
import o1.e_2;
import r1.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema delegate shared by WorkDatabase_Impl and AppDatabase_Impl; the variant selects which schema is handled.
 */
public final class DatabaseSchemaDelegate extends d0_2 {

    // 0 = WorkDatabase, any other value = AppDatabase
    public final int variant;
    public final c0_2 database;

    /**
     * The caller must pass a database whose runtime type matches the variant. Every branch below
     * casts to WorkDatabase_Impl for variant 0 and to AppDatabase_Impl otherwise, so a mismatch
     * throws ClassCastException on first use.
     */
    public DatabaseSchemaDelegate(c0_2 database, int startVersion, int variant) {
        super(startVersion, 0);
        this.variant = variant;
        this.database = database;
    }

    @Override
    public final void f(c_2 db) {
        // Every CREATE uses IF NOT EXISTS, so running this again leaves existing tables alone. It
        // also leaves an existing table with an older definition unchanged; only the check in o
        // will report that difference.
        switch (this.variant) {
            case 0:
                // Dependency refers to WorkSpec before WorkSpec is created. SQLite allows this
                // because it checks foreign key targets when rows change, not when the table is
                // created.
                db.k("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.k("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.k("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Adding, removing or retyping a column here also needs the same change in the
                // WorkSpec entry of o. Otherwise the check there fails against a freshly created
                // database.
                db.k("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.k("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.k("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.k("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.k("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.k("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.k("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.k("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.k("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.k("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // INSERT OR REPLACE on the primary key id keeps exactly one row at id 42, however
                // many times this runs. Its hash string must stay in step with the table
                // definitions above it.
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            default:
                // The columns and their NOT NULL flags must match the task entry in o one for one.
                // In this variant timer, stoppedTime, taskTemplate and meta are the only nullable
                // columns.
                db.k("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `repetition` TEXT NOT NULL, `partOfDay` TEXT NOT NULL, `hasGoal` INTEGER NOT NULL, `repetitionCountInDay` INTEGER NOT NULL, `repetitionUnit` TEXT NOT NULL, `timer` INTEGER, `timeReminders` TEXT NOT NULL, `stoppedTime` INTEGER, `isActive` INTEGER NOT NULL, `taskTemplate` TEXT, `meta` TEXT, `startingDay` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Deleting a task deletes its progress rows through the cascade. Updating a task
                // id does nothing to them (NO ACTION), so a changed id leaves progress rows
                // pointing at an id that no longer exists.
                db.k("CREATE TABLE IF NOT EXISTS `taskProgress` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `completedCount` INTEGER NOT NULL, `isSkipped` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`taskId`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.k("CREATE INDEX IF NOT EXISTS `index_taskProgress_taskId` ON `taskProgress` (`taskId`)");
                // The unique index allows at most one progress row per task and day. A second
                // insert for the same taskId and dayId fails rather than adding a row. The plain
                // taskId index above is kept as well, and o expects both.
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_taskProgress_taskId_dayId` ON `taskProgress` (`taskId`, `dayId`)");
                db.k("CREATE TABLE IF NOT EXISTS `dayData` (`id` TEXT NOT NULL, `congratsAppeared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The three-column key rejects a duplicate reminder for the same task, day and
                // time. The cascade removes reminders along with their task.
                db.k("CREATE TABLE IF NOT EXISTS `notification` (`taskId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`taskId`, `dayId`, `time`), FOREIGN KEY(`taskId`) REFERENCES `task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.k("CREATE TABLE IF NOT EXISTS `hashedDoc` (`docKey` TEXT NOT NULL, `hashedDocType` TEXT NOT NULL, `docHash` TEXT NOT NULL, PRIMARY KEY(`docKey`, `hashedDocType`))");
                db.k("CREATE TABLE IF NOT EXISTS `mood` (`id` TEXT NOT NULL, `dayInMonth` INTEGER NOT NULL, `dayId` TEXT NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `time` TEXT NOT NULL, `moodTemplate` INTEGER NOT NULL, `feelings` TEXT NOT NULL, `activities` TEXT NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.k("CREATE INDEX IF NOT EXISTS `index_mood_year_month` ON `mood` (`year`, `month`)");
                // Same single-row rule as the other variant. This variant's hash string must
                // change together with the table definitions above it.
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2233d44d855d4c5f53b2a6973bd095c')");
                return;
        }
    }

    @Override
    public final void g(c_2 db) {
        // DROP TABLE IF EXISTS does not fail when a table is missing, so a partly created schema
        // can still be cleared.
        switch (this.variant) {
            case 0:
                db.k("DROP TABLE IF EXISTS `Dependency`");
                db.k("DROP TABLE IF EXISTS `WorkSpec`");
                db.k("DROP TABLE IF EXISTS `WorkTag`");
                db.k("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.k("DROP TABLE IF EXISTS `WorkName`");
                db.k("DROP TABLE IF EXISTS `WorkProgress`");
                db.k("DROP TABLE IF EXISTS `Preference`");
                // This cast is valid only when variant is 0. See the constructor.
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.database;
                int workInit = WorkDatabase_Impl.v;
                List workCallbacks = workDatabase.g;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).g.get(i)).getClass();
                    }
                    return;
                }
                return;
            default:
                db.k("DROP TABLE IF EXISTS `task`");
                db.k("DROP TABLE IF EXISTS `taskProgress`");
                db.k("DROP TABLE IF EXISTS `dayData`");
                db.k("DROP TABLE IF EXISTS `notification`");
                db.k("DROP TABLE IF EXISTS `hashedDoc`");
                db.k("DROP TABLE IF EXISTS `mood`");
                AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.database;
                int appInit = AppDatabase_Impl.defaultIndex;
                List appCallbacks = appDatabase.g;
                if (appCallbacks != null) {
                    int size = appCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((AppDatabase_Impl) this.database).g.get(i)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void k(c_2 db) {
        switch (this.variant) {
            case 0:
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.database;
                int workInit = WorkDatabase_Impl.v;
                List workCallbacks = workDatabase.g;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).g.get(i)).getClass();
                    }
                    return;
                }
                return;
            default:
                AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.database;
                int appInit = AppDatabase_Impl.defaultIndex;
                List appCallbacks = appDatabase.g;
                if (appCallbacks != null) {
                    int size = appCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((AppDatabase_Impl) this.database).g.get(i)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void l(c_2 db) {
        // Both variants take the same steps in the same order: store db on the database object,
        // turn foreign keys on, call m, then run one onOpen per registered callback.
        switch (this.variant) {
            case 0:
                int workInit = WorkDatabase_Impl.v;
                ((WorkDatabase_Impl) this.database).a = db;
                db.k("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).m(db);
                List workCallbacks = ((WorkDatabase_Impl) this.database).g;
                // A null callback list is treated the same as an empty one, and no onOpen runs.
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).g.get(i)).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            default:
                int appInit = AppDatabase_Impl.defaultIndex;
                ((AppDatabase_Impl) this.database).a = db;
                db.k("PRAGMA foreign_keys = ON");
                ((AppDatabase_Impl) this.database).m(db);
                List appCallbacks = ((AppDatabase_Impl) this.database).g;
                if (appCallbacks != null) {
                    int size = appCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((AppDatabase_Impl) this.database).g.get(i)).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void m() {
    }

    /**
     * Both variants make the same call with the same argument.
     */
    @Override
    public final void n(c_2 db) {
        switch (this.variant) {
            case 0:
                com.bumptech.glide.c_2.h(db);
                return;
            default:
                com.bumptech.glide.c_2.h(db);
                return;
        }
    }

    /**
     * The tables are checked in a fixed order, and the method returns at the first table that
     * differs. The failure message names only that table, its entity class and the expected and
     * found definitions. Tables later in the order are not checked in that run.
     */
    @Override
    public final e0_2 o(c_2 db) {
        switch (this.variant) {
            case 0:
                // The HashMap and HashSet sizes only give a starting capacity. In most places they
                // equal the entry count, for example 25 for WorkSpec, but a wrong size changes no
                // result.
                HashMap dependencyColumns = new HashMap(2);
                // The leading number follows the PRIMARY KEY clause in f. Here work_spec_id is 1
                // and prerequisite_id is 2, matching PRIMARY KEY(`work_spec_id`,
                // `prerequisite_id`). Columns outside the key carry 0.
                dependencyColumns.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                dependencyColumns.put("prerequisite_id", new a_2(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet dependencyForeignKeys = new HashSet(2);
                // Each referencing column has its own entry. Dependency has two, one for
                // work_spec_id and one for prerequisite_id, both pointing at WorkSpec.id.
                dependencyForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                dependencyIndices.add(new d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                e_2 dependencyExpected = new e_2("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                e_2 dependencyFound = e_2.a(db, "Dependency");
                if (!dependencyExpected.equals(dependencyFound)) {
                    return new e0_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
                }
                HashMap workSpecColumns = new HashMap(25);
                workSpecColumns.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                workSpecColumns.put("state", new a_2(0, 1, "state", "INTEGER", null, true));
                workSpecColumns.put("worker_class_name", new a_2(0, 1, "worker_class_name", "TEXT", null, true));
                // The boolean follows NOT NULL in f. input_merger_class_name has no NOT NULL
                // there, so it is false here.
                workSpecColumns.put("input_merger_class_name", new a_2(0, 1, "input_merger_class_name", "TEXT", null, false));
                workSpecColumns.put("input", new a_2(0, 1, "input", "BLOB", null, true));
                workSpecColumns.put("output", new a_2(0, 1, "output", "BLOB", null, true));
                workSpecColumns.put("initial_delay", new a_2(0, 1, "initial_delay", "INTEGER", null, true));
                workSpecColumns.put("interval_duration", new a_2(0, 1, "interval_duration", "INTEGER", null, true));
                workSpecColumns.put("flex_duration", new a_2(0, 1, "flex_duration", "INTEGER", null, true));
                workSpecColumns.put("run_attempt_count", new a_2(0, 1, "run_attempt_count", "INTEGER", null, true));
                workSpecColumns.put("backoff_policy", new a_2(0, 1, "backoff_policy", "INTEGER", null, true));
                workSpecColumns.put("backoff_delay_duration", new a_2(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                workSpecColumns.put("period_start_time", new a_2(0, 1, "period_start_time", "INTEGER", null, true));
                workSpecColumns.put("minimum_retention_duration", new a_2(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                workSpecColumns.put("schedule_requested_at", new a_2(0, 1, "schedule_requested_at", "INTEGER", null, true));
                workSpecColumns.put("run_in_foreground", new a_2(0, 1, "run_in_foreground", "INTEGER", null, true));
                workSpecColumns.put("out_of_quota_policy", new a_2(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                workSpecColumns.put("required_network_type", new a_2(0, 1, "required_network_type", "INTEGER", null, false));
                workSpecColumns.put("requires_charging", new a_2(0, 1, "requires_charging", "INTEGER", null, true));
                workSpecColumns.put("requires_device_idle", new a_2(0, 1, "requires_device_idle", "INTEGER", null, true));
                workSpecColumns.put("requires_battery_not_low", new a_2(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                workSpecColumns.put("requires_storage_not_low", new a_2(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                workSpecColumns.put("trigger_content_update_delay", new a_2(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                workSpecColumns.put("trigger_max_content_delay", new a_2(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                workSpecColumns.put("content_uri_triggers", new a_2(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec is the parent table and refers to no other table, so its foreign key
                // set is empty.
                HashSet workSpecForeignKeys = new HashSet(0);
                HashSet workSpecIndices = new HashSet(2);
                workSpecIndices.add(new d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                workSpecIndices.add(new d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                e_2 workSpecExpected = new e_2("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                e_2 workSpecFound = e_2.a(db, "WorkSpec");
                if (!workSpecExpected.equals(workSpecFound)) {
                    return new e0_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
                }
                HashMap workTagColumns = new HashMap(2);
                workTagColumns.put("tag", new a_2(1, 1, "tag", "TEXT", null, true));
                workTagColumns.put("work_spec_id", new a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet workTagForeignKeys = new HashSet(1);
                workTagForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workTagIndices = new HashSet(1);
                workTagIndices.add(new d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                e_2 workTagExpected = new e_2("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                e_2 workTagFound = e_2.a(db, "WorkTag");
                if (!workTagExpected.equals(workTagFound)) {
                    return new e0_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
                }
                HashMap systemIdInfoColumns = new HashMap(2);
                systemIdInfoColumns.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                systemIdInfoColumns.put("system_id", new a_2(0, 1, "system_id", "INTEGER", null, true));
                HashSet systemIdInfoForeignKeys = new HashSet(1);
                systemIdInfoForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo and WorkProgress create no index in f, so both expect an empty
                // index set.
                e_2 systemIdInfoExpected = new e_2("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, new HashSet(0));
                e_2 systemIdInfoFound = e_2.a(db, "SystemIdInfo");
                if (!systemIdInfoExpected.equals(systemIdInfoFound)) {
                    return new e0_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoExpected + "\n Found:\n" + systemIdInfoFound);
                }
                HashMap workNameColumns = new HashMap(2);
                workNameColumns.put("name", new a_2(1, 1, "name", "TEXT", null, true));
                workNameColumns.put("work_spec_id", new a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet workNameForeignKeys = new HashSet(1);
                workNameForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workNameIndices = new HashSet(1);
                workNameIndices.add(new d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                e_2 workNameExpected = new e_2("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                e_2 workNameFound = e_2.a(db, "WorkName");
                if (!workNameExpected.equals(workNameFound)) {
                    return new e0_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
                }
                HashMap workProgressColumns = new HashMap(2);
                workProgressColumns.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                workProgressColumns.put("progress", new a_2(0, 1, "progress", "BLOB", null, true));
                HashSet workProgressForeignKeys = new HashSet(1);
                workProgressForeignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                e_2 workProgressExpected = new e_2("WorkProgress", workProgressColumns, workProgressForeignKeys, new HashSet(0));
                e_2 workProgressFound = e_2.a(db, "WorkProgress");
                if (!workProgressExpected.equals(workProgressFound)) {
                    return new e0_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound);
                }
                HashMap preferenceColumns = new HashMap(2);
                preferenceColumns.put("key", new a_2(1, 1, "key", "TEXT", null, true));
                preferenceColumns.put("long_value", new a_2(0, 1, "long_value", "INTEGER", null, false));
                e_2 preferenceExpected = new e_2("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
                e_2 preferenceFound = e_2.a(db, "Preference");
                // Preference is the last table in this variant, so a match here is the only path
                // to a passing result for variant 0.
                return !preferenceExpected.equals(preferenceFound) ? new e0_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound) : new e0_2(true, null);
            default:
                // The task entry must list the same 19 columns as the CREATE in f. A column added
                // in only one of the two places makes this check fail.
                HashMap taskColumns = new HashMap(19);
                taskColumns.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                taskColumns.put("name", new a_2(0, 1, "name", "TEXT", null, true));
                taskColumns.put("icon", new a_2(0, 1, "icon", "TEXT", null, true));
                taskColumns.put("color", new a_2(0, 1, "color", "TEXT", null, true));
                taskColumns.put("type", new a_2(0, 1, "type", "TEXT", null, true));
                taskColumns.put("order", new a_2(0, 1, "order", "INTEGER", null, true));
                taskColumns.put("repetition", new a_2(0, 1, "repetition", "TEXT", null, true));
                taskColumns.put("partOfDay", new a_2(0, 1, "partOfDay", "TEXT", null, true));
                taskColumns.put("hasGoal", new a_2(0, 1, "hasGoal", "INTEGER", null, true));
                taskColumns.put("repetitionCountInDay", new a_2(0, 1, "repetitionCountInDay", "INTEGER", null, true));
                taskColumns.put("repetitionUnit", new a_2(0, 1, "repetitionUnit", "TEXT", null, true));
                taskColumns.put("timer", new a_2(0, 1, "timer", "INTEGER", null, false));
                taskColumns.put("timeReminders", new a_2(0, 1, "timeReminders", "TEXT", null, true));
                taskColumns.put("stoppedTime", new a_2(0, 1, "stoppedTime", "INTEGER", null, false));
                taskColumns.put("isActive", new a_2(0, 1, "isActive", "INTEGER", null, true));
                taskColumns.put("taskTemplate", new a_2(0, 1, "taskTemplate", "TEXT", null, false));
                taskColumns.put("meta", new a_2(0, 1, "meta", "TEXT", null, false));
                taskColumns.put("startingDay", new a_2(0, 1, "startingDay", "TEXT", null, true));
                taskColumns.put("creationDate", new a_2(0, 1, "creationDate", "INTEGER", null, true));
                HashSet taskForeignKeys = new HashSet(0);
                HashSet taskIndices = new HashSet(0);
                e_2 taskExpected = new e_2("task", taskColumns, taskForeignKeys, taskIndices);
                e_2 taskFound = e_2.a(db, "task");
                if (!taskExpected.equals(taskFound)) {
                    return new e0_2(false, "task(com.garvonex.daldavex.model.entity.Task).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound);
                }
                HashMap taskProgressColumns = new HashMap(6);
                taskProgressColumns.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                taskProgressColumns.put("taskId", new a_2(0, 1, "taskId", "TEXT", null, true));
                taskProgressColumns.put("dayId", new a_2(0, 1, "dayId", "TEXT", null, true));
                taskProgressColumns.put("completedCount", new a_2(0, 1, "completedCount", "INTEGER", null, true));
                taskProgressColumns.put("isSkipped", new a_2(0, 1, "isSkipped", "INTEGER", null, true));
                taskProgressColumns.put("note", new a_2(0, 1, "note", "TEXT", null, false));
                HashSet taskProgressForeignKeys = new HashSet(1);
                // Compare with f, which says ON UPDATE NO ACTION ON DELETE CASCADE. The third
                // argument holds the update action ("NO ACTION") and the second holds the delete
                // action ("CASCADE").
                taskProgressForeignKeys.add(new b_2("task", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
                HashSet taskProgressIndices = new HashSet(2);
                // This variant records uniqueness and sort order for each index. The taskId index
                // is non-unique with one ASC column.
                taskProgressIndices.add(new d_2("index_taskProgress_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
                // The true flag corresponds to CREATE UNIQUE INDEX in f. Making that index
                // non-unique on either side causes a mismatch.
                taskProgressIndices.add(new d_2("index_taskProgress_taskId_dayId", true, Arrays.asList("taskId", "dayId"), Arrays.asList("ASC", "ASC")));
                e_2 taskProgressExpected = new e_2("taskProgress", taskProgressColumns, taskProgressForeignKeys, taskProgressIndices);
                e_2 taskProgressFound = e_2.a(db, "taskProgress");
                if (!taskProgressExpected.equals(taskProgressFound)) {
                    return new e0_2(false, "taskProgress(com.garvonex.daldavex.model.entity.TaskProgress).\n Expected:\n" + taskProgressExpected + "\n Found:\n" + taskProgressFound);
                }
                HashMap dayDataColumns = new HashMap(2);
                dayDataColumns.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                dayDataColumns.put("congratsAppeared", new a_2(0, 1, "congratsAppeared", "INTEGER", null, true));
                e_2 dayDataExpected = new e_2("dayData", dayDataColumns, new HashSet(0), new HashSet(0));
                e_2 dayDataFound = e_2.a(db, "dayData");
                if (!dayDataExpected.equals(dayDataFound)) {
                    return new e0_2(false, "dayData(com.garvonex.daldavex.model.entity.DayData).\n Expected:\n" + dayDataExpected + "\n Found:\n" + dayDataFound);
                }
                HashMap notificationColumns = new HashMap(3);
                // The numbers 1, 2 and 3 follow PRIMARY KEY(`taskId`, `dayId`, `time`) in f.
                notificationColumns.put("taskId", new a_2(1, 1, "taskId", "TEXT", null, true));
                notificationColumns.put("dayId", new a_2(2, 1, "dayId", "TEXT", null, true));
                notificationColumns.put("time", new a_2(3, 1, "time", "TEXT", null, true));
                HashSet notificationForeignKeys = new HashSet(1);
                notificationForeignKeys.add(new b_2("task", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
                e_2 notificationExpected = new e_2("notification", notificationColumns, notificationForeignKeys, new HashSet(0));
                e_2 notificationFound = e_2.a(db, "notification");
                if (!notificationExpected.equals(notificationFound)) {
                    return new e0_2(false, "notification(com.garvonex.daldavex.model.entity.Notification).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
                }
                HashMap hashedDocColumns = new HashMap(3);
                // hashedDoc's key is docKey then hashedDocType, numbered 1 and 2. docHash is
                // outside the key and carries 0.
                hashedDocColumns.put("docKey", new a_2(1, 1, "docKey", "TEXT", null, true));
                hashedDocColumns.put("hashedDocType", new a_2(2, 1, "hashedDocType", "TEXT", null, true));
                hashedDocColumns.put("docHash", new a_2(0, 1, "docHash", "TEXT", null, true));
                e_2 hashedDocExpected = new e_2("hashedDoc", hashedDocColumns, new HashSet(0), new HashSet(0));
                e_2 hashedDocFound = e_2.a(db, "hashedDoc");
                if (!hashedDocExpected.equals(hashedDocFound)) {
                    return new e0_2(false, "hashedDoc(com.garvonex.daldavex.model.entity.HashedDoc).\n Expected:\n" + hashedDocExpected + "\n Found:\n" + hashedDocFound);
                }
                // mood keeps the date both as dayId text and as separate dayInMonth, month and
                // year numbers. All of them are NOT NULL, including note, which is nullable in
                // taskProgress.
                HashMap moodColumns = new HashMap(10);
                moodColumns.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                moodColumns.put("dayInMonth", new a_2(0, 1, "dayInMonth", "INTEGER", null, true));
                moodColumns.put("dayId", new a_2(0, 1, "dayId", "TEXT", null, true));
                moodColumns.put("month", new a_2(0, 1, "month", "INTEGER", null, true));
                moodColumns.put("year", new a_2(0, 1, "year", "INTEGER", null, true));
                moodColumns.put("time", new a_2(0, 1, "time", "TEXT", null, true));
                moodColumns.put("moodTemplate", new a_2(0, 1, "moodTemplate", "INTEGER", null, true));
                moodColumns.put("feelings", new a_2(0, 1, "feelings", "TEXT", null, true));
                moodColumns.put("activities", new a_2(0, 1, "activities", "TEXT", null, true));
                moodColumns.put("note", new a_2(0, 1, "note", "TEXT", null, true));
                HashSet moodForeignKeys = new HashSet(0);
                HashSet moodIndices = new HashSet(1);
                // The index column order (year, month) must match f. Reversing it on one side only
                // fails the check.
                moodIndices.add(new d_2("index_mood_year_month", false, Arrays.asList("year", "month"), Arrays.asList("ASC", "ASC")));
                e_2 moodExpected = new e_2("mood", moodColumns, moodForeignKeys, moodIndices);
                e_2 moodFound = e_2.a(db, "mood");
                // mood is the last table in this variant, so a match here is the only path to a
                // passing result for the app schema.
                return !moodExpected.equals(moodFound) ? new e0_2(false, "mood(com.garvonex.daldavex.model.entity.Mood).\n Expected:\n" + moodExpected + "\n Found:\n" + moodFound) : new e0_2(true, null);
        }
    }
}
