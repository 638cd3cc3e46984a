/*
 * Stand-in for the security tracker SDK's Room database (com.didichuxing.tracklib): it holds the
 * Request rows and hands out the app's RequestDao, so it is compiled with the app.
 */
package com.didichuxing.tracklib.cache.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.tracker.storage.RequestDao;

/**
 * Version 1 with schema export turned off. If Request's columns change, the version must go up and
 * a migration must be given, or Room fails when it opens the database.
 */
@Database(entities = {Request.class}, version = 1, exportSchema = false)
public abstract class SecurityDatabase extends RoomDatabase {

    public abstract RequestDao requestDao();
}
