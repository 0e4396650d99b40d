package snr.keikopos.shared.ppob

import kotlin.math.abs
import kotlin.math.round
import snr.keikopos.db.dao.MoPulPriceListDao
import snr.keikopos.db.dao.SettingTokoDao
import snr.keikopos.db.entities.SettingTokoEntity
import snr.keikopos.shared.repository.SyncKick

/** Kunci setting: `ppobHarga.<KODE_PRODUK>`. */
fun kunciMarginProduk(kodeProduk: String): String = "ppobHarga." + kodeProduk.trim()

/** Format nilai tersimpan: `P|10` / `R|1000` (jenis|angka). */
fun nilaiMarginTersimpan(margin: MarginProdukPpob): String =
    "${margin.jenis.kode}|${formatAngkaMargin(margin.nilai)}"

// Angka yang (hampir) bulat ditulis tanpa desimal.
private fun formatAngkaMargin(nilai: Double): String {
    val bulat = round(nilai)
    // The 1e-7 tolerance absorbs floating error, so 10.0 is stored as "10" and 2.5 as "2.5". Both
    // forms parse back through bacaMarginProduk.
    return if (abs(nilai - bulat) < 1e-7) bulat.toLong().toString() else nilai.toString()
}

/** Urai nilai tersimpan `P|10` / `R|1000` menjadi [MarginProdukPpob]. */
fun bacaMarginProduk(kunci: String, nilai: String?): MarginProdukPpob? {
    val kode = kunci.removePrefix("ppobHarga.").trim()
    // removePrefix returns the key unchanged when it lacks the `ppobHarga.` prefix, so equality
    // means the row is not a product margin. An empty product code is rejected too.
    if (kode.isEmpty() || kode == kunci) return null
    val teks = nilai?.trim().orEmpty()
    if (teks.isEmpty()) return null
    val pisah = teks.indexOf('|')
    // -1 means there is no separator, and 0 means the type before `|` is empty. Both are rejected.
    if (pisah <= 0) return null
    val jenis = when (teks.substring(0, pisah).trim().uppercase()) {
        "P", "%", "PERSEN" -> JenisMarginPpob.PERSEN
        "R", "RP", "RUPIAH", "J" -> JenisMarginPpob.RUPIAH
        else -> return null
    }
    // A comma is accepted as the decimal separator, so `P|2,5` reads as 2.5. Unparseable text
    // yields null, not zero.
    val angka = teks.substring(pisah + 1).trim().replace(",", ".").toDoubleOrNull() ?: return null
    // Negative margins are rejected, while zero is kept as a valid override.
    if (angka < 0) return null
    return MarginProdukPpob(kode, jenis, angka)
}

/**
 * Harga jual akhir sebuah produk.
 *
 * Produk CEK: harga jual = harga penyedia mentah, tanpa upsell maupun margin.
 * Produk transaksi: bila ada [margin] khusus → hpp + margin itu, selain itu → mesin upsell
 * kategori ([hitungHargaJualPpob]).
 *
 * Persen = `hpp × (1 + N/100)`, rupiah = `hpp + N`, lalu dibulatkan lewat
 * [bulatkanKeAtasHargaPpob].
 */
fun hitungHargaProdukPpob(
    hargaKatalog: Double,
    margin: MarginProdukPpob?,
    tipe: String?,
    upsells: Map<String, Double>,
    upsellLainnyaPersen: Double,
): Double {
    // CEK products return before both the margin and the rounding, so a stored override never
    // changes their price.
    if (apakahProdukCekPpob(hargaKatalog)) return hargaKatalog
    if (margin == null) {
        return hitungHargaJualPpob(hargaKatalog, tipe, upsells, upsellLainnyaPersen)
    }
    // With hpp 10000, both `P|10` and `R|1000` give 11000 before rounding.
    val kotor = when (margin.jenis) {
        JenisMarginPpob.RUPIAH -> hargaKatalog + margin.nilai
        JenisMarginPpob.PERSEN -> hargaKatalog * (1.0 + margin.nilai / 100.0)
    }
    return bulatkanKeAtasHargaPpob(kotor)
}

/** Selisih [hargaJual] − [hargaPenyedia], tidak negatif. */
fun marginRupiahUntukHargaJualPpob(hargaJual: Double, hargaPenyedia: Double): Double =
    (hargaJual - hargaPenyedia).coerceAtLeast(0.0)

/** True bila [hargaJual] positif dan kelipatan 500. */
fun apakahHargaJualKelipatanPpob(hargaJual: Double): Boolean =
    hargaJual > 0.0 && hargaJual % 500.0 == 0.0

/**
 * Harga jual sebuah produk pascabayar: harga tagihan dari penyedia + margin yang ditetapkan.
 * Produk tanpa margin, atau harga penyedia yang tidak positif, dijual apa adanya.
 */
fun hitungHargaPascabayarPpob(hargaPenyedia: Double, margin: MarginProdukPpob?): Double {
    // A non-positive provider price is returned untouched, even when a margin exists.
    if (margin == null || hargaPenyedia <= 0.0) return hargaPenyedia
    val kotor = when (margin.jenis) {
        JenisMarginPpob.RUPIAH -> hargaPenyedia + margin.nilai
        JenisMarginPpob.PERSEN -> hargaPenyedia * (1.0 + margin.nilai / 100.0)
    }
    return bulatkanKeAtasHargaPpob(kotor)
}

// ─── Penyimpanan di setting_toko ────────────────────────────────────────────

/** Baca semua margin per-produk dari setting_toko. Kunci: kode produk. */
suspend fun bacaSemuaMarginPpob(dao: SettingTokoDao): Map<String, MarginProdukPpob> =
    dao.selectByKodePrefix("ppobHarga.")
        .mapNotNull { bacaMarginProduk(it.kode, it.nilai) }
        .associateBy { it.kode }

/** Baca margin satu produk (null = pakai tarif kategori). */
suspend fun bacaMarginSatuPpob(dao: SettingTokoDao, kodeProduk: String): MarginProdukPpob? =
    dao.selectByKode(kunciMarginProduk(kodeProduk))?.let {
        bacaMarginProduk(it.kode, it.nilai)
    }

/**
 * Simpan/hapus margin satu produk. Null = hapus override (produk kembali ke tarif kategori).
 */
suspend fun simpanMarginPpob(
    dao: SettingTokoDao,
    kodeProduk: String,
    margin: MarginProdukPpob?,
    oleh: String,
    now: Long = System.currentTimeMillis(),
) {
    val kunci = kunciMarginProduk(kodeProduk)
    if (margin == null) {
        // A null margin soft-deletes the key instead of writing an empty value.
        dao.softDeleteByKode(kunci, now)
        return
    }
    // An existing key only has its value, author and time updated. A new entity is created only
    // when the key is absent, with id equal to the key.
    val ada = dao.selectByKode(kunci)
    if (ada != null) {
        dao.updateNilai(kunci, nilaiMarginTersimpan(margin), oleh, now)
    } else {
        dao.upsert(
            SettingTokoEntity(
                id = kunci,
                kode = kunci,
                nilai = nilaiMarginTersimpan(margin),
                keterangan = "Margin produk PPOB (Data > PPOB)",
                updatedAt = now,
                diupdateOleh = oleh,
                isDeleted = 0,
            )
        )
    }
}

/**
 * Hitung ulang harga_jual SEMUA produk di katalog dari hpp × margin.
 *
 * Hanya baris yang berubah yang di-upsert.
 * Produk CEK dibiarkan persis sama dengan penyedia. Return: jumlah baris yang berubah.
 */
suspend fun terapkanMarginKeKatalog(
    katalogDao: MoPulPriceListDao,
    settingDao: SettingTokoDao,
    upsells: Map<String, Double>,
    upsellLainnyaPersen: Double,
): Int {
    // Margins are read once, before the loop, so every row in this pass is priced from the same
    // snapshot.
    val margin = bacaSemuaMarginPpob(settingDao)
    var diubah = 0
    for (row in katalogDao.selectAllList()) {
        val hargaBaru = hitungHargaProdukPpob(
            hargaKatalog = row.hpp,
            margin = margin[row.kode],
            tipe = row.tipe,
            upsells = upsells,
            upsellLainnyaPersen = upsellLainnyaPersen,
        )
        // This is an exact Double comparison. Only rows whose price differs are written, and the
        // returned count covers only those.
        if (hargaBaru != row.harga) {
            katalogDao.upsert(row.copy(harga = hargaBaru))
            diubah++
        }
    }
    return diubah
}

/**
 * Tarif upsell per kategori dari setting_toko (kunci `ppob.upsell<Kategori>`), dengan nilai
 * bawaan bila belum diset atau tidak terbaca, plus persen upsell kategori lainnya.
 */
suspend fun upsellKategoriDariSetting(dao: SettingTokoDao): Pair<Map<String, Double>, Double> {
    // A missing, blank or unparseable setting falls back to the given default. A comma decimal
    // separator is accepted.
    suspend fun nilai(kunci: String, bawaan: Double): Double =
        dao.selectByKode(kunci)?.nilai?.trim()?.replace(",", ".")?.toDoubleOrNull() ?: bawaan

    val peta = mapOf(
        "pulsa" to nilai("ppob.upsellPulsa", 2000.0),
        "data" to nilai("ppob.upsellData", 2000.0),
        "pln" to nilai("ppob.upsellPln", 2500.0),
        "etoll" to nilai("ppob.upsellEtoll", 3000.0),
        "voucher" to nilai("ppob.upsellVoucher", 2000.0),
        "game" to nilai("ppob.upsellGame", 2000.0),
        "pgn" to nilai("ppob.upsellPgn", 2000.0),
        "emeterai" to nilai("ppob.upsellEmeterai", 2000.0),
    )
    // This one is a percent applied to uncategorised products, with a default of 10.
    val lainnya = nilai("ppob.upsellOther", 10.0)
    return peta to lainnya
}

/**
 * Hitung ulang harga_jual SEMUA produk katalog memakai margin per-produk dan tarif upsell
 * yang tersimpan di setting_toko. Return: jumlah baris yang berubah.
 */
suspend fun terapkanMarginDariSettingPpob(
    katalogDao: MoPulPriceListDao,
    settingDao: SettingTokoDao,
): Int {
    val (upsellPerKategori, upsellLainnyaPersen) = upsellKategoriDariSetting(settingDao)
    return terapkanMarginKeKatalog(
        katalogDao = katalogDao,
        settingDao = settingDao,
        upsells = upsellPerKategori,
        upsellLainnyaPersen = upsellLainnyaPersen,
    )
}

/** Minta push setting PPOB segera lewat [SyncKick]. */
suspend fun pushCepatSettingPpob() {
    SyncKick.minta()
}
