/*
 * Checks that saveHeadAndDetailsBlock uploads a journal with its details to a local server. It
 * also checks that an upload the server does not accept raises an exception and stores nothing,
 * and that BarisDitolak survives a JSON round trip. The server is started when the test instance
 * is built and stopped after each test.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.models.BarisDitolak
import snr.keikopos.models.JurnalDetailModel
import snr.keikopos.stubs.SyncServerStub

class SaveHeadAndDetailsBlockTest {
    /**
     * Port 0 lets the operating system pick a free port, and the URL below reads that port back.
     */
    private val server = SyncServerStub().apply { start() }
    private val url = "http://localhost:${server.port}"

    @AfterEach
    fun tutup() = server.stop()

    @Test
    fun jurnalDenganDuaDetailSampaiDiServer() {
        runBlocking {
            val head = JurnalHeadEntity("JU-1", 1L, "Penjualan")
            val details = listOf(
                JurnalDetailEntity(1, "JU-1", "1111011001", 11000.0, 0.0),
                JurnalDetailEntity(2, "JU-1", "4411011001", 0.0, 11000.0),
            )
            saveHeadAndDetailsBlock(JurnalRepository(url), head, details)
            saveHeadAndDetailsBlock(JurnalRepository(url), JurnalHeadEntity("JU-2", 2L, "Tanpa detail"), emptyList())

            // Destructuring takes the first two received journals, in upload order.
            val (satu, dua) = server.jurnalDiterima
            assertEquals("JU-1", satu.head.noJurnal)
            // The local detail ids 1 and 2 are not part of the expected models.
            assertEquals(
                listOf(JurnalDetailModel("JU-1", "1111011001", 11000.0, 0.0), JurnalDetailModel("JU-1", "4411011001", 0.0, 11000.0)),
                satu.details
            )
            assertEquals("JU-2", dua.head.noJurnal)
            assertTrue(dua.details.isEmpty())
        }
    }

    @Test
    fun uploadYangDitolakGagal() {
        runBlocking {
            assertThrows<Exception> {
                // The path salah/jurnal/batch matches no server context, so the server answers
                // 404, and the client, which is set to expect success, throws.
                saveHeadAndDetailsBlock(JurnalRepository("$url/salah"), JurnalHeadEntity("JU-3", 3L, "x"), emptyList())
            }
            assertTrue(server.jurnalDiterima.isEmpty())
        }
    }

    @Test
    fun barisDitolakBolakBalikJson() {
        val baris = BarisDitolak("ID-7", BarisDitolak.KUNCI_BENTROK)
        val teks = Json.encodeToString(baris)
        assertEquals("""{"id":"ID-7","sebab":"KUNCI_BENTROK"}""", teks)
        assertEquals(baris, Json.decodeFromString<BarisDitolak>(teks))
    }
}
