/*
 * Defines the four chart-of-accounts tables plus the connected-account and EDC tables. Each level
 * points to its parent through a plain Int column (categoryId, groupId, headerId). No Room foreign
 * keys are declared, so SQLite does not check that the parent exists. aktif, isNeraca and
 * isLabaRugi are Int flags, and aktif defaults to 1. AkunEntity is keyed by its string kodeAkun.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Empat tingkat bagan akun: kategori → group → header → akun. */
@Entity(tableName = "akun_category")
data class AkunCategoryEntity(
    @PrimaryKey val id: Int,
    val nama: String,
    val timestamp: Long,
    val aktif: Int = 1
)

@Entity(tableName = "akun_group")
data class AkunGroupEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val nama: String,
    val timestamp: Long,
    val aktif: Int = 1
)

@Entity(tableName = "akun_header")
data class AkunHeaderEntity(
    @PrimaryKey val id: Int,
    val groupId: Int,
    val nama: String,
    val timestamp: Long,
    val aktif: Int = 1
)

@Entity(tableName = "akun")
data class AkunEntity(
    @PrimaryKey val kodeAkun: String,
    val headerId: Int,
    val namaAkun: String,
    val normalBalance: String,
    val saldoAwal: Double,
    val isNeraca: Int,
    val isLabaRugi: Int,
    val timestamp: Long,
    val aktif: Int = 1
)

/** Hubungan jenis transaksi (functionCode) dengan akun CoA. */
@Entity(tableName = "connected_account")
data class ConnectedAccountEntity(
    @PrimaryKey val id: String,
    val functionCode: String,
    val kodeAkun: String,
    val nama: String
)

/** Mesin EDC; [noAccount] adalah kode akun CoA milik modul EDC. */
@Entity(tableName = "edc")
data class EdcEntity(
    @PrimaryKey val id: String,
    val noAccount: String,
    val timestamp: Long
)
