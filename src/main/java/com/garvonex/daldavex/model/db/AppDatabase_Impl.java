package com.garvonex.daldavex.model.db;

import android.content.Context;

import androidx.fragment.app.h_2;

import app.db.schema.DatabaseSchemaDelegate;

import room.DatabaseConfiguration;
import room.OpenHelper;
import app.resource.ResourceState;

import intrinsics.Intrinsics;

import daoimpl.TaskDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.Migration;

import app.db.dao.DaoContext;
import dao.MoodDao;
import dao.NotificationDao;
import dao.TaskDao;
import app.db.dao.TaskProgressDao;
import dao.TaskProgressReader;

import sqlite.ConfigBuilder;
import sqlite.SqliteConfig;
import sqlite.SqliteOpenHelper;

/**
 * Every DAO accessor below creates its DAO lazily and only once, using double-checked locking on
 * this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public static final int ZERO;

    // Volatile so the check made outside the lock sees a DAO that is fully constructed.
    public volatile TaskDaoImpl taskDao;

    public volatile TaskDaoImpl taskProgressDao;

    public volatile TaskProgressDao dayDataDao;

    public volatile h_2 notificationDao;

    public volatile DaoContext hashedDocDao;

    public volatile TaskProgressDao moodDao;

    static {
        ZERO = 0;
    }

    public AppDatabase_Impl() {
    }

    @Override
    public final SqliteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final OpenHelper _openHelper = new OpenHelper(config, new DatabaseSchemaDelegate(this, 7, 1), "a2233d44d855d4c5f53b2a6973bd095c", "400c0f20ab6ec1de863f5a4efb4617b0");
        final Context context = config.context;
        // Throws before anything is built if the configured context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        // The helper takes its file name from config.name and sends its lifecycle callbacks to
        // _openHelper.
        final ConfigBuilder builder = new ConfigBuilder(context);
        builder.name = config.name;
        builder.callback = _openHelper;
        final SqliteConfig configuration = builder.build();
        final SqliteOpenHelper sqliteHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteHelper;
    }

    @Override
    public final ResourceState createInvalidationTracker() {
        // There are no shadow tables or views, so both maps start empty.
        final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are the table names passed for change tracking. A new table has to be added here
        // to be included.
        return new ResourceState(this, _shadowTablesMap, _viewTables, "task", "taskProgress", "dayData", "notification", "hashedDoc", "mood");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list, so none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DaoContext.class, Collections.emptyList());
        _typeConvertersMap.put(MoodDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
        _typeConvertersMap.put(TaskProgressReader.class, Collections.emptyList());
        _typeConvertersMap.put(TaskProgressDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist, so the set is always empty.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            final LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are defined, so the list is always empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final TaskDao taskDao() {
        // Fast path that takes no lock once the DAO exists.
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized (this) {
                // Checked again inside the lock so that two threads racing past the first check
                // still build only one instance.
                if(taskDao == null) {
                    taskDao = new TaskDaoImpl(this, 7);
                }
                return taskDao;
            }
        }
    }

    @Override
    public final TaskProgressReader taskProgressDao() {
        if (taskProgressDao != null) {
            return taskProgressDao;
        } else {
            synchronized (this) {
                if(taskProgressDao == null) {
                    // This uses the same class as taskDao, separated only by the second argument.
                    // The two objects are distinct instances.
                    taskProgressDao = new TaskDaoImpl(this, 8);
                }
                return taskProgressDao;
            }
        }
    }

    @Override
    public final TaskProgressDao dayDataDao() {
        if (dayDataDao != null) {
            return dayDataDao;
        } else {
            synchronized (this) {
                if(dayDataDao == null) {
                    // dayDataDao and moodDao share this class and differ only by the argument, 0
                    // here and 1 for moodDao.
                    dayDataDao = new TaskProgressDao(this, 0);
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
                    notificationDao = new h_2(this);
                }
                return notificationDao;
            }
        }
    }

    @Override
    public final DaoContext hashedDocDao() {
        if (hashedDocDao != null) {
            return hashedDocDao;
        } else {
            synchronized (this) {
                if(hashedDocDao == null) {
                    hashedDocDao = new DaoContext(this, 0);
                }
                return hashedDocDao;
            }
        }
    }

    @Override
    public final MoodDao moodDao() {
        if (moodDao != null) {
            return moodDao;
        } else {
            synchronized (this) {
                if(moodDao == null) {
                    moodDao = new TaskProgressDao(this, 1);
                }
                return moodDao;
            }
        }
    }
}
