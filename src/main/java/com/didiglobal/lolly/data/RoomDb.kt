/*
 * Builds and holds one shared Room database with a single DNS record table; init must run before
 * instance is read, since instance stays null until then.
 */
package com.didiglobal.lolly.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [DnsRecord::class],
    version = 1
)
abstract class RoomDb : RoomDatabase() {

    abstract fun dnsRecordDao(): DnsRecordDao

    companion object {

        private const val DATABASE_NAME = "lolly_room_db"

        var instance: RoomDb? = null

        fun init(context: Context) {
            // Later init calls return early, so the first context's database is kept.
            if (instance != null) {
                return
            }

            instance = Room.databaseBuilder(
                context, RoomDb::class.java, DATABASE_NAME
            ).build()

        }
    }
}
