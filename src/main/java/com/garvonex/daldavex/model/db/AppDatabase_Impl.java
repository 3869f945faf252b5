/*
 * Concrete Room database. It builds the SQLite open helper from the configuration and tracks
 * changes on six tables: task, taskProgress, dayData, notification, hashedDoc and mood. It
 * declares no required type converters and no auto-migrations, and clearAllTables wipes all six
 * tables in one transaction. Each DAO accessor builds its DAO on first call under the database's
 * own lock and returns that same instance afterwards. callbacks and onDatabaseOpened are public so
 * that DatabaseSchemaDelegate, which the open helper drives, can reach the callbacks and record
 * the opened database.
 */
package com.garvonex.daldavex.model.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AppDatabase2;
import app.db.dao.DaoContext;
import app.db.dao.TaskProgressDao;
import app.db.schema.DatabaseSchemaDelegate;
import dao.NotificationDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public static final int ZERO;

    // The DAO fields are volatile so that the unlocked first read in each accessor sees a fully
    // built DAO once another thread has stored it.
    public volatile DaoContext taskDao;

    public volatile TaskProgressDao taskProgressDao;

    public volatile AppDatabase2 dayDataDao;

    public volatile NotificationDao notificationDao;

    public volatile AppDatabase2 hashedDocDao;

    public volatile TaskProgressDao moodDao;

    static {
        ZERO = 0;
    }

    public AppDatabase_Impl() {
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The schema delegate and two hash strings go to RoomOpenHelper. Room compares the stored
        // identity hash with these when the database opens, so the hashes must change together
        // with the schema.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new DatabaseSchemaDelegate(this, 7, 1), "a2233d44d855d4c5f53b2a6973bd095c", "400c0f20ab6ec1de863f5a4efb4617b0");
        final Context context = config.context;
        // Throws if the configuration carries no context.
        Intrinsics.checkNotNullParameter(context, "context");
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        // The configuration's factory builds the real helper, with RoomOpenHelper as its callback.
        // Create, upgrade and open events therefore pass through RoomOpenHelper to the delegate.
        final SupportSQLiteOpenHelper sqliteHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteHelper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty. Only the table names listed
        // here are watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task", "taskProgress", "dayData", "notification", "hashedDoc", "mood");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class is mapped to an empty list, which means none of them needs a type
        // converter supplied through the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DaoContext.class, Collections.emptyList());
        _typeConvertersMap.put(AppDatabase2.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(TaskProgressDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so version upgrades depend only on migrations handed to the
        // Room builder.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Foreign keys are checked at commit, so the order of the deletes does not matter.
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // This list has to match the table names given to the invalidation tracker, or a table
            // is left uncleared or unobserved.
            for (String table : Arrays.asList("task", "taskProgress", "dayData", "notification", "hashedDoc", "mood")) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls back the deletes.
            // The checkpoint and VACUUM below run whether or not the deletes succeeded.
            super.endTransaction();
            // A full checkpoint writes the WAL contents back into the main database file. The
            // returned cursor is closed straight away because only its side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** The registered callbacks, for DatabaseSchemaDelegate, which sits in another package. */
    public final List<Callback> callbacks() {
        return mCallbacks;
    }

    /** Keeps the opened database and starts change tracking on it, as Room does before onOpen callbacks. */
    public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite keeps foreign key enforcement per connection and starts with it off, so it has to
        // be switched on at every open.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
    }

    @Override
    public final DaoContext taskDao() {
        // Double-checked creation: the unlocked read serves later calls cheaply. The re-check
        // inside the lock stops two racing threads from each building a DAO. The lock is the
        // database object, which every accessor shares.
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized (this) {
                if(taskDao == null) {
                    taskDao = new DaoContext(this, 0);
                }
                return taskDao;
            }
        }
    }

    @Override
    public final TaskProgressDao taskProgressDao() {
        if (taskProgressDao != null) {
            return taskProgressDao;
        } else {
            synchronized (this) {
                if(taskProgressDao == null) {
                    // This uses the same class as moodDao, separated only by the second argument
                    // (1 taskProgress, 0 mood). The two objects are distinct instances.
                    taskProgressDao = new TaskProgressDao(this, 1);
                }
                return taskProgressDao;
            }
        }
    }

    @Override
    public final AppDatabase2 dayDataDao() {
        if (dayDataDao != null) {
            return dayDataDao;
        } else {
            synchronized (this) {
                if(dayDataDao == null) {
                    // dayDataDao and hashedDocDao share this class and differ only by the argument,
                    // 0 here and 1 for hashedDocDao.
                    dayDataDao = new AppDatabase2(this, 0);
                }
                return dayDataDao;
            }
        }
    }

    @Override
    public final NotificationDao notificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized (this) {
                if(notificationDao == null) {
                    // This is the only accessor whose DAO takes no kind number.
                    notificationDao = new NotificationDao(this);
                }
                return notificationDao;
            }
        }
    }

    @Override
    public final AppDatabase2 hashedDocDao() {
        if (hashedDocDao != null) {
            return hashedDocDao;
        } else {
            synchronized (this) {
                if(hashedDocDao == null) {
                    hashedDocDao = new AppDatabase2(this, 1);
                }
                return hashedDocDao;
            }
        }
    }

    @Override
    public final TaskProgressDao moodDao() {
        if (moodDao != null) {
            return moodDao;
        } else {
            synchronized (this) {
                if(moodDao == null) {
                    moodDao = new TaskProgressDao(this, 0);
                }
                return moodDao;
            }
        }
    }
}
