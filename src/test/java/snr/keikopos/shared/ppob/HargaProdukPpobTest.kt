/*
 * Tests the PPOB pricing rules: the stored text form of per-product margins, prices for prepaid,
 * postpaid and CEK products, and saving and removing margins through SettingTokoDao. It also tests
 * catalog repricing from settings and the conflated quick-push request. Database tests get a fresh
 * file from DenganDatabase, while the push test uses the process-wide SyncKick object.
 */
package snr.keikopos.shared.ppob

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import snr.keikopos.db.DenganDatabase
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.entities.SettingTokoEntity
import snr.keikopos.shared.repository.SyncKick

class HargaProdukPpobTest : DenganDatabase() {
    private fun persen(kode: String, nilai: Double) = MarginProdukPpob(kode, JenisMarginPpob.PERSEN, nilai)
    private fun rupiah(kode: String, nilai: Double) = MarginProdukPpob(kode, JenisMarginPpob.RUPIAH, nilai)

    @Test
    fun teksMarginDitulisDanDibaca() {
        // The product code is trimmed and prefixed with ppobHarga. The stored value is a type
        // letter, then |, then the number, with 10.0 written as 10.
        assertEquals("ppobHarga.TSEL10", kunciMarginProduk(" TSEL10 "))
        assertEquals("P|10", nilaiMarginTersimpan(persen("A", 10.0)))
        assertEquals("R|2.5", nilaiMarginTersimpan(rupiah("A", 2.5)))
        // Reading is looser than writing: spaces around the parts, % for P, lower-case rp for R
        // and a comma as the decimal separator are all accepted, and zero is a valid margin.
        assertEquals(persen("A", 2.5), bacaMarginProduk("ppobHarga.A", " % | 2,5 "))
        assertEquals(rupiah("A", 1000.0), bacaMarginProduk("ppobHarga.A", "rp|1000"))
        assertEquals(rupiah("A", 0.0), bacaMarginProduk("ppobHarga.A", "R|0"))
    }

    @Test
    fun teksMarginYangDitolak() {
        // Rejected: a key without the ppobHarga. prefix, a blank product code, and values that are
        // null, blank, lack the |, have a missing or unknown letter, are not numbers, or are
        // negative.
        assertNull(bacaMarginProduk("ppob.upsellPulsa", "P|10"))
        assertNull(bacaMarginProduk("ppobHarga. ", "P|10"))
        listOf(null, " ", "10", "|10", "X|10", "P|sepuluh", "P|-1").forEach {
            assertNull(bacaMarginProduk("ppobHarga.A", it), "nilai $it")
        }
    }

    @Test
    fun hargaProdukPrabayar() {
        // In floating point, 10000 × 1.1 is 11000.000000000002, which divided by 500 lies within
        // 1e-7 of 22. It therefore stays 11000 and is not pushed up to 11500.
        val upsells = mapOf("pulsa" to 2000.0, "etoll" to 3000.0)
        // persen dengan galat floating tetap 11000, rupiah dibulatkan ke atas kelipatan 500
        assertEquals(11000.0, hitungHargaProdukPpob(10000.0, persen("A", 10.0), "Pulsa", upsells, 10.0))
        // 10000 + 1200 = 11200, which is 22.4 multiples of 500, rounded up to 23 × 500 = 11500.
        // The product margin replaces the Pulsa upsell.
        assertEquals(11500.0, hitungHargaProdukPpob(10000.0, rupiah("A", 1200.0), "Pulsa", upsells, 10.0))
        // tanpa margin: upsell kategori, atau persen kategori lainnya
        assertEquals(12000.0, hitungHargaProdukPpob(10000.0, null, "Pulsa", upsells, 10.0))
        // E-Toll loses its hyphen and case and so matches the etoll key: 10250 + 3000 = 13250,
        // rounded up to 13500.
        assertEquals(13500.0, hitungHargaProdukPpob(10250.0, null, "E-Toll", upsells, 10.0))
        // Game has no upsell entry, so the 10 percent applies: 10100 × 1.1 = 11110, rounded up to
        // 11500.
        assertEquals(11500.0, hitungHargaProdukPpob(10100.0, null, "Game", upsells, 10.0))
        // A null type becomes an empty category, which matches no key, so 10000 takes the 10
        // percent and gives 11000.
        assertEquals(11000.0, hitungHargaProdukPpob(10000.0, null, null, upsells, 10.0))
        // produk CEK dijual seharga penyedia, margin diabaikan
        assertEquals(0.0, hitungHargaProdukPpob(0.0, rupiah("A", 1000.0), "Pulsa", upsells, 10.0))
        assertEquals(-1.0, hitungHargaProdukPpob(-1.0, null, "Pulsa", upsells, 10.0))
    }

    @Test
    fun hargaPascabayarDanPemeriksaan() {
        // Postpaid: 150250 + 2500 = 152750, rounded up to 153000.
        assertEquals(153000.0, hitungHargaPascabayarPpob(150250.0, rupiah("A", 2500.0)))
        assertEquals(110000.0, hitungHargaPascabayarPpob(100000.0, persen("A", 10.0)))
        assertEquals(150250.0, hitungHargaPascabayarPpob(150250.0, null))
        assertEquals(0.0, hitungHargaPascabayarPpob(0.0, rupiah("A", 2500.0)))
        // The rupiah margin implied by a selling price is the excess over hpp, or 0 when the price
        // is below hpp.
        assertEquals(0.0, marginRupiahUntukHargaJualPpob(9000.0, 10000.0))
        assertEquals(1000.0, marginRupiahUntukHargaJualPpob(11000.0, 10000.0))
        assertTrue(apakahHargaJualKelipatanPpob(11000.0))
        assertFalse(apakahHargaJualKelipatanPpob(11250.0))
        assertFalse(apakahHargaJualKelipatanPpob(0.0))
    }

    @Test
    fun marginDisimpanDiubahDihapus() {
        runBlocking {
            val dao = db.settingTokoDao()
            simpanMarginPpob(dao, "A", persen("A", 10.0), "kasir", now = 1)
            simpanMarginPpob(dao, "B", rupiah("B", 1000.0), "kasir", now = 1)
            dao.upsert(SettingTokoEntity("s1", "ppob.upsellPulsa", "1500", null, 1, null))
            assertEquals(persen("A", 10.0), bacaMarginSatuPpob(dao, "A"))

            simpanMarginPpob(dao, "A", rupiah("A", 500.0), "admin", now = 2)
            assertEquals("admin", dao.selectByKode("ppobHarga.A")!!.diupdateOleh)
            // Passing null removes the margin: reads then give null and B drops out of the full
            // map. The ppob.upsellPulsa row never appears in that map because it lacks the
            // ppobHarga. prefix.
            simpanMarginPpob(dao, "B", null, "admin", now = 3)
            assertNull(bacaMarginSatuPpob(dao, "B"))
            assertEquals(mapOf("A" to rupiah("A", 500.0)), bacaSemuaMarginPpob(dao))

            simpanMarginPpob(dao, "B", persen("B", 5.0), "admin", now = 4)
            assertEquals(setOf("A", "B"), bacaSemuaMarginPpob(dao).keys)
        }
    }

    @Test
    fun katalogDihargaiUlangDariSetting() {
        runBlocking {
            val katalog = db.moPulPriceListDao()
            val setting = db.settingTokoDao()
            listOf(
                MoPulPriceListEntity("TSEL10", "Pulsa", 10000.0, 0.0),
                MoPulPriceListEntity("PLN20", "PLN", 20150.0, 23000.0),
                MoPulPriceListEntity("CEK", "PLN", 0.0, 0.0),
                MoPulPriceListEntity("LAIN", "Donasi", 10000.0, 0.0),
            ).forEach { katalog.upsert(it) }
            setting.upsert(SettingTokoEntity("s1", "ppob.upsellPulsa", "1500", null, 1, null))
            // An unparsable percent for other categories; the expected 11000 for LAIN equals 10000
            // plus 10 percent.
            setting.upsert(SettingTokoEntity("s2", "ppob.upsellOther", "abc", null, 1, null))

            // PLN memakai bawaan 2500 dan sudah benar, CEK tetap: hanya dua baris yang ditulis
            assertEquals(2, terapkanMarginDariSettingPpob(katalog, setting))
            // PLN20: 20150 + 2500 = 22650, rounded up to 23000, which is already stored, so it is
            // not rewritten. The two writes are TSEL10 (10000 + 1500 = 11500) and LAIN.
            assertEquals(
                mapOf("CEK" to 0.0, "LAIN" to 11000.0, "PLN20" to 23000.0, "TSEL10" to 11500.0),
                katalog.selectAllList().associate { it.kode to it.harga }
            )
            assertEquals(0, terapkanMarginDariSettingPpob(katalog, setting))

            simpanMarginPpob(setting, "TSEL10", persen("TSEL10", 10.0), "admin")
            // The per-product margin overrides the Pulsa upsell: 10000 × 1.1 = 11000, so only
            // TSEL10 changes.
            assertEquals(1, terapkanMarginDariSettingPpob(katalog, setting))
            assertEquals(11000.0, katalog.selectAllList().first { it.kode == "TSEL10" }.harga)
        }
    }

    @Test
    fun pushCepatDiambilSekali() {
        runBlocking {
            pushCepatSettingPpob()
            pushCepatSettingPpob()
            // The two requests are conflated into one: the first wait returns at once, and the
            // second times out after 200 ms and gives null.
            withTimeout(1000) { SyncKick.tunggu() }
            assertNull(withTimeoutOrNull(200) { SyncKick.tunggu() })
        }
    }
}
