// STAND-IN: pengganti server sync (server aslinya tidak tersedia di sini). Hanya menerima upload
// batch jurnal dari JurnalRepository.uploadJurnalBatch: didengar di loopback, dibaca dengan model
// proyek sendiri, disimpan di memori dan dicetak satu baris per jurnal.
package snr.keikopos.stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import snr.keikopos.models.JurnalTransactionDto

class SyncServerStub(port: Int = 0) {
    val jurnalDiterima = CopyOnWriteArrayList<JurnalTransactionDto>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/jurnal/batch") { ex ->
            val (kode, jawaban) = try {
                val batch = Json.decodeFromString<List<JurnalTransactionDto>>(ex.requestBody.readBytes().decodeToString())
                batch.forEach {
                    jurnalDiterima += it
                    println("[sync-stub] jurnal ${it.head.noJurnal}: ${it.details.size} detail, " +
                        "debet ${it.details.sumOf { d -> d.debet }}, kredit ${it.details.sumOf { d -> d.kredit }}")
                }
                200 to """{"status":"ok"}"""
            } catch (e: Exception) {
                400 to """{"status":"error"}"""
            }
            val bytes = jawaban.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(kode, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)
}

fun main(args: Array<String>) {
    val server = SyncServerStub(args.firstOrNull()?.toInt() ?: 8089)
    server.start()
    println("[sync-stub] mendengar di http://localhost:${server.port}")
}
