/*
 * Defines journal head and detail rows, linked by noJurnal; a detail id of 0 lets Room assign the
 * next id on insert.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "jurnal_head")
data class JurnalHeadEntity(
    @PrimaryKey val noJurnal: String,
    val tanggal: Long,
    val keterangan: String
)

@Entity(tableName = "jurnal_detail")
data class JurnalDetailEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val noJurnal: String,
    val kodeAkun: String,
    val debet: Double,
    val kredit: Double
)
