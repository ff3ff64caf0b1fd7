/*
 * Room database that holds connection and live layout data, reached through a process-wide
 * singleton built on first request. getDatabase uses double-checked locking on a volatile field so
 * concurrent first calls build a single instance. The builder registers the migration from schema
 * 1 to 2.
 */
package com.meltaren.common.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meltaren.common.database.repository.ConnectionDao
import com.meltaren.common.database.repository.LiveLayoutDao

abstract class AppDatabase : RoomDatabase() {

    abstract val connectionDao: ConnectionDao
    abstract val liveLayoutDao: LiveLayoutDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The outer null check avoids locking once the database exists. The inner check stops a
         * thread that waited on the lock from building a second database.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Passing the application context keeps the long-lived singleton from holding on to an
            // Activity.
            return Room.databaseBuilder(context.getApplicationContext(), AppDatabase::class.java, "app.db")
                .addMigrations(migration1To2)
                .build()
        }

        // Schema version 2 adds the LiveLayout table.
        private val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the migration succeed when the table is already present. The
                // index column is backquoted because INDEX is an SQL keyword.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS LiveLayout (
                        `id` TEXT NOT NULL,
                        `index` INTEGER NOT NULL,
                        PRIMARY KEY (`id`)
                    );
                    """.trimIndent()
                )
            }
        }
    }
}
