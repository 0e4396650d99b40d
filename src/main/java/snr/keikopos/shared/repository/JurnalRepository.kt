/*
 * Posts a batch of journal transactions as JSON to the sync server's jurnal/batch endpoint, using
 * one Ktor CIO client per repository instance.
 */
package snr.keikopos.shared.repository

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import snr.keikopos.models.JurnalTransactionDto

/** Klien server sync untuk jurnal; [baseUrl] seperti `http://localhost:8089`. */
class JurnalRepository(private val baseUrl: String) {
    private val client = HttpClient(CIO) {
        // Jawaban selain 2xx dilempar sebagai exception.
        expectSuccess = true
        install(ContentNegotiation) { json() }
    }

    suspend fun uploadJurnalBatch(batch: List<JurnalTransactionDto>) {
        // trimEnd means that a base URL ending in a slash still yields a single slash before
        // jurnal/batch.
        client.post("${baseUrl.trimEnd('/')}/jurnal/batch") {
            contentType(ContentType.Application.Json)
            setBody(batch)
        }
    }
}
