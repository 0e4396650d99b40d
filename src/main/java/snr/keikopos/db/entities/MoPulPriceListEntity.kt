package snr.keikopos.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Satu produk katalog PPOB: hpp dari penyedia dan harga jual ke pelanggan. */
@Entity(tableName = "mo_pul_price_list")
data class MoPulPriceListEntity(
    @PrimaryKey val kode: String,
    val tipe: String?,
    val hpp: Double,
    @ColumnInfo(name = "harga_jual") val harga: Double
)
