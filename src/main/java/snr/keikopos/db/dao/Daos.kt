/*
 * Declares the Room DAOs; each one inherits a primary-key upsert from UpsertDao and adds its own
 * lookups. The prefix lookup compares the first length(prefix) characters instead of using LIKE,
 * so % and _ in the prefix match literally; for the prefix ppobHarga. that means the first 10
 * characters.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.db.entities.ConnectedAccountEntity
import snr.keikopos.db.entities.EdcEntity
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.entities.SettingTokoEntity

interface UpsertDao<T> {
    /**
     * Inserts the row, or updates the row whose primary key matches; for ConnectedAccountEntity
     * that key is id, not functionCode.
     */
    @Upsert
    suspend fun upsert(item: T)
}

@Dao
interface AkunCategoryDao : UpsertDao<AkunCategoryEntity> {
    @Query("SELECT * FROM akun_category WHERE id = :id")
    suspend fun selectById(id: Int): AkunCategoryEntity?
}

@Dao
interface AkunGroupDao : UpsertDao<AkunGroupEntity> {
    @Query("SELECT * FROM akun_group WHERE id = :id")
    suspend fun selectById(id: Int): AkunGroupEntity?
}

@Dao
interface AkunHeaderDao : UpsertDao<AkunHeaderEntity> {
    @Query("SELECT * FROM akun_header WHERE id = :id")
    suspend fun selectById(id: Int): AkunHeaderEntity?
}

@Dao
interface AkunDao : UpsertDao<AkunEntity> {
    @Query("SELECT * FROM akun WHERE kodeAkun = :kodeAkun")
    suspend fun selectById(kodeAkun: String): AkunEntity?
}

@Dao
interface ConnectedAccountDao : UpsertDao<ConnectedAccountEntity> {
    /**
     * functionCode is not a key, so when it has duplicates, LIMIT 1 returns whichever row SQLite
     * meets first.
     */
    @Query("SELECT * FROM connected_account WHERE functionCode = :functionCode LIMIT 1")
    suspend fun selectByFunctionCode(functionCode: String): ConnectedAccountEntity?
}

@Dao
interface EdcDao : UpsertDao<EdcEntity> {
    /** Mesin EDC yang berubah sesudah [since]. */
    @Query("SELECT * FROM edc WHERE timestamp > :since")
    suspend fun selectAfter(since: Long): List<EdcEntity>
}

/** Baris yang sudah di-soft-delete tidak ikut terbaca. */
@Dao
interface SettingTokoDao : UpsertDao<SettingTokoEntity> {
    /**
     * LIMIT 1 because kode is not the primary key; id is.
     */
    @Query("SELECT * FROM setting_toko WHERE kode = :kode AND isDeleted = 0 LIMIT 1")
    suspend fun selectByKode(kode: String): SettingTokoEntity?

    @Query("SELECT * FROM setting_toko WHERE substr(kode, 1, length(:prefix)) = :prefix AND isDeleted = 0")
    suspend fun selectByKodePrefix(prefix: String): List<SettingTokoEntity>

    /**
     * Matches deleted rows too and leaves isDeleted as it is, so a soft-deleted kode gets its
     * value changed yet stays hidden.
     */
    @Query("UPDATE setting_toko SET nilai = :nilai, diupdateOleh = :oleh, updatedAt = :now WHERE kode = :kode")
    suspend fun updateNilai(kode: String, nilai: String, oleh: String, now: Long)

    /**
     * Marks the row instead of removing it, so its id stays in the table.
     */
    @Query("UPDATE setting_toko SET isDeleted = 1, updatedAt = :now WHERE kode = :kode")
    suspend fun softDeleteByKode(kode: String, now: Long)
}

@Dao
interface MoPulPriceListDao : UpsertDao<MoPulPriceListEntity> {
    @Query("SELECT * FROM mo_pul_price_list ORDER BY kode")
    suspend fun selectAllList(): List<MoPulPriceListEntity>
}
