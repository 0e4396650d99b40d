/*
 * Checks that CoASeeder and ConnectedAccountSeeder fill their tables once. When run again, they
 * neither add rows nor overwrite rows that were edited. Also checks that an account code already
 * held by an EDC machine is left out of the seeded accounts. Row counts come from raw COUNT(*)
 * queries on a reader connection.
 */
package snr.keikopos.db.seeder

import androidx.room.useReaderConnection
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import snr.keikopos.db.DenganDatabase
import snr.keikopos.db.entities.EdcEntity

class SeederTest : DenganDatabase() {
    /**
     * The table name is spliced into the SQL text, so only the fixed table names used below are
     * passed in.
     */
    private suspend fun jumlah(tabel: String): Long =
        db.useReaderConnection { c -> c.usePrepared("SELECT COUNT(*) FROM $tabel") { it.step(); it.getLong(0) } }

    private suspend fun jumlahCoA() = listOf("akun_category", "akun_group", "akun_header", "akun").map { jumlah(it) }

    @Test
    fun coaDiSeedSekaliDanTidakMenimpa() {
        runBlocking {
            CoASeeder.seed(db, "RETAIL")
            assertEquals(listOf(4L, 12L, 34L, 79L), jumlahCoA())

            val kas = db.akunDao().selectById("1111011001")!!
            db.akunDao().upsert(kas.copy(namaAkun = "Kas Besar"))
            CoASeeder.seed(db)
            assertEquals(listOf(4L, 12L, 34L, 79L), jumlahCoA())
            assertEquals("Kas Besar", db.akunDao().selectById("1111011001")!!.namaAkun)
        }
    }

    @Test
    fun akunEdcTidakDiSeed() {
        runBlocking {
            db.edcDao().upsert(EdcEntity("EDC-1", "1111021001", 1L))
            CoASeeder.seed(db)
            assertNull(db.akunDao().selectById("1111021001"))
            // 78 is one fewer than the 79 accounts in the first test, because only the EDC
            // machine's code is dropped.
            assertEquals(78L, jumlah("akun"))
        }
    }

    @Test
    fun connectedAccountDiSeedSekaliDanTidakMenimpa() {
        runBlocking {
            ConnectedAccountSeeder.seed(db)
            assertEquals(33L, jumlah("connected_account"))

            val kas = db.connectedAccountDao().selectByFunctionCode("KAS")!!
            db.connectedAccountDao().upsert(kas.copy(kodeAkun = "1111011002"))
            ConnectedAccountSeeder.seed(db)
            assertEquals(33L, jumlah("connected_account"))
            assertEquals("1111011002", db.connectedAccountDao().selectByFunctionCode("KAS")!!.kodeAkun)
        }
    }
}
