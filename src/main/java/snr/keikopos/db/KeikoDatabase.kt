/*
 * Declares the Room database that holds the chart-of-accounts, EDC, store-setting, PPOB catalog
 * and journal tables, and opens it on a file with the bundled SQLite driver. Callers get a DAO for
 * each table family from the accessor methods. Each buka call builds a separate instance, which
 * the caller must close.
 */
package snr.keikopos.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import kotlinx.coroutines.Dispatchers
import snr.keikopos.db.dao.AkunCategoryDao
import snr.keikopos.db.dao.AkunDao
import snr.keikopos.db.dao.AkunGroupDao
import snr.keikopos.db.dao.AkunHeaderDao
import snr.keikopos.db.dao.ConnectedAccountDao
import snr.keikopos.db.dao.EdcDao
import snr.keikopos.db.dao.MoPulPriceListDao
import snr.keikopos.db.dao.SettingTokoDao
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.db.entities.ConnectedAccountEntity
import snr.keikopos.db.entities.EdcEntity
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.entities.SettingTokoEntity

/**
 * Version 1 with no exported schema: if an entity changes without a higher version and a
 * migration, Room rejects an existing database file when it opens it.
 */
@Database(
    entities = [
        AkunCategoryEntity::class, AkunGroupEntity::class, AkunHeaderEntity::class, AkunEntity::class,
        ConnectedAccountEntity::class, EdcEntity::class, SettingTokoEntity::class,
        MoPulPriceListEntity::class, JurnalHeadEntity::class, JurnalDetailEntity::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class KeikoDatabase : RoomDatabase() {
    abstract fun edcDao(): EdcDao
    abstract fun akunCategoryDao(): AkunCategoryDao
    abstract fun akunGroupDao(): AkunGroupDao
    abstract fun akunHeaderDao(): AkunHeaderDao
    abstract fun akunDao(): AkunDao
    abstract fun connectedAccountDao(): ConnectedAccountDao
    abstract fun settingTokoDao(): SettingTokoDao
    abstract fun moPulPriceListDao(): MoPulPriceListDao

    companion object {
        /** Buka (atau buat) database di berkas [file] dengan driver SQLite bawaan. */
        fun buka(file: String): KeikoDatabase =
            Room.databaseBuilder<KeikoDatabase>(name = file)
                .setDriver(BundledSQLiteDriver())
                .setQueryCoroutineContext(Dispatchers.IO)
                .build()
    }
}
