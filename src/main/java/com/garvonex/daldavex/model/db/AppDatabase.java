package com.garvonex.daldavex.model.db;

import schema.SchemaMigration;

import androidx.room.RoomDatabase;

import app.data.AppDatabase2;
import app.db.dao.DaoContext;
import app.db.dao.TaskProgressDao;
import dao.NotificationDao;

import app.main.EnumConverters;

/**
 * Abstract database. AppDatabase_Impl supplies each DAO accessor and returns one shared instance
 * per accessor. The DAO classes serve several tables each, chosen by a kind number: DaoContext the
 * task table, TaskProgressDao taskProgress and mood, AppDatabase2 dayData and hashedDoc.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract DaoContext taskDao();

    public abstract TaskProgressDao taskProgressDao();

    public abstract AppDatabase2 dayDataDao();

    public abstract NotificationDao notificationDao();

    public abstract AppDatabase2 hashedDocDao();

    public abstract TaskProgressDao moodDao();

    public static final EnumConverters VERSION = new EnumConverters(27, 0);
    /**
     * Volatile so an instance written by one thread is seen by the others.
     */
    public static volatile AppDatabase instance;

    /**
     * There is one migration object for each step from 7 to 12, each built from its own number.
     */
    public static final SchemaMigration MIGRATION_7 = new SchemaMigration(7);
    public static final SchemaMigration MIGRATION_8 = new SchemaMigration(8);
    public static final SchemaMigration MIGRATION_9 = new SchemaMigration(9);
    public static final SchemaMigration MIGRATION_10 = new SchemaMigration(10);
    public static final SchemaMigration MIGRATION_11 = new SchemaMigration(11);
    public static final SchemaMigration MIGRATION_12 = new SchemaMigration(12);
}
