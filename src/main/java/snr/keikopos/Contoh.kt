/*
 * Runs a console walk-through against a database file (first argument) and a sync server URL
 * (second argument). It seeds the chart of accounts and the connected accounts, then prints the
 * accounts mapped to three function codes. It stores a 10 percent margin for one PPOB product and
 * reprices the catalog from settings, uploads one balanced journal, and requests a quick settings
 * push. Every step shares the one database handle, which is closed at the end.
 */
package snr.keikopos

import kotlinx.coroutines.runBlocking
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.seeder.CoASeeder
import snr.keikopos.db.seeder.ConnectedAccountSeeder
import snr.keikopos.shared.ppob.JenisMarginPpob
import snr.keikopos.shared.ppob.MarginProdukPpob
import snr.keikopos.shared.ppob.pushCepatSettingPpob
import snr.keikopos.shared.ppob.simpanMarginPpob
import snr.keikopos.shared.ppob.terapkanMarginDariSettingPpob
import snr.keikopos.shared.repository.JurnalRepository
import snr.keikopos.shared.repository.saveHeadAndDetailsBlock

/** Contoh pemakaian: `Contoh <berkas-database> <url-server-sync>`. */
fun main(args: Array<String>) = runBlocking {
    val db = KeikoDatabase.buka(args[0])
    CoASeeder.seed(db)
    ConnectedAccountSeeder.seed(db)
    for (fungsi in listOf("KAS", "PENJUALAN", "HPP")) {
        // The !! turns a function code that the seeder did not create into a NullPointerException.
        val ca = db.connectedAccountDao().selectByFunctionCode(fungsi)!!
        println("Akun $fungsi: ${ca.kodeAkun} ${db.akunDao().selectById(ca.kodeAkun)?.namaAkun}")
    }

    simpanMarginPpob(db.settingTokoDao(), "TSEL10", MarginProdukPpob("TSEL10", JenisMarginPpob.PERSEN, 10.0), "contoh")
    db.moPulPriceListDao().upsert(MoPulPriceListEntity("TSEL10", "Pulsa", 10000.0, 0.0))
    db.moPulPriceListDao().upsert(MoPulPriceListEntity("PLN20", "PLN", 20150.0, 0.0))
    println("Harga diubah: ${terapkanMarginDariSettingPpob(db.moPulPriceListDao(), db.settingTokoDao())}")
    db.moPulPriceListDao().selectAllList().forEach { println("  ${it.kode}: hpp ${it.hpp} → harga jual ${it.harga}") }

    val head = JurnalHeadEntity("JU-0001", System.currentTimeMillis(), "Penjualan tunai")
    // Debit 11000 equals credit 11000, so the journal balances.
    saveHeadAndDetailsBlock(
        JurnalRepository(args[1]), head,
        listOf(
            JurnalDetailEntity(noJurnal = head.noJurnal, kodeAkun = "1111011001", debet = 11000.0, kredit = 0.0),
            JurnalDetailEntity(noJurnal = head.noJurnal, kodeAkun = "4411011001", debet = 0.0, kredit = 11000.0),
        )
    )
    println("Jurnal ${head.noJurnal} terkirim")
    pushCepatSettingPpob()
    println("Push setting PPOB diminta")
    db.close()
}
