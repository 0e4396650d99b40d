package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Satu setting toko (kunci → nilai); baris dengan isDeleted = 1 sudah dihapus. */
@Entity(tableName = "setting_toko")
data class SettingTokoEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nilai: String?,
    val keterangan: String?,
    val updatedAt: Long,
    val diupdateOleh: String?,
    val isDeleted: Int = 0
)
