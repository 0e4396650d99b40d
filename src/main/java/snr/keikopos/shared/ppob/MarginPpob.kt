package snr.keikopos.shared.ppob

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.round

/** Jenis margin per-produk; [kode] adalah huruf yang ditulis di depan `|` pada nilai tersimpan. */
enum class JenisMarginPpob(val kode: String) {
    PERSEN("P"),
    RUPIAH("R"),
}

/** Margin khusus satu produk: persen dari hpp atau rupiah di atas hpp. */
data class MarginProdukPpob(
    val kode: String,
    val jenis: JenisMarginPpob,
    val nilai: Double,
)

/** Produk CEK (inquiry) tidak punya harga katalog positif; dijual seharga penyedia. */
fun apakahProdukCekPpob(hargaKatalog: Double): Boolean = hargaKatalog <= 0.0

/** Bulatkan ke atas ke kelipatan 500; galat floating (11000.000000000002) tidak menaikkan harga. */
fun bulatkanKeAtasHargaPpob(harga: Double): Double {
    val kelipatan = harga / 500.0
    val bulat = round(kelipatan)
    return (if (abs(kelipatan - bulat) < 1e-7) bulat else ceil(kelipatan)) * 500.0
}

/**
 * Mesin upsell kategori: [tipe] produk ("Pulsa", "E-Toll", …) menunjuk kategori di [upsells]
 * (kunci huruf kecil tanpa tanda baca) dan menambah rupiahnya ke hpp; produk di luar kategori
 * itu mendapat [upsellLainnyaPersen] persen. Hasilnya dibulatkan lewat [bulatkanKeAtasHargaPpob].
 */
fun hitungHargaJualPpob(
    hpp: Double,
    tipe: String?,
    upsells: Map<String, Double>,
    upsellLainnyaPersen: Double,
): Double {
    val kategori = tipe.orEmpty().lowercase().filter { it.isLetterOrDigit() }
    val upsell = upsells[kategori]
    val kotor = if (upsell != null) hpp + upsell else hpp * (1.0 + upsellLainnyaPersen / 100.0)
    return bulatkanKeAtasHargaPpob(kotor)
}
