package snr.keikopos.shared.repository

import kotlinx.coroutines.channels.Channel

/** Permintaan push segera ke sisi sync: paling banyak satu yang tertunda. */
object SyncKick {
    private val permintaan = Channel<Unit>(Channel.CONFLATED)

    fun minta() {
        permintaan.trySend(Unit)
    }

    /** Dipakai sisi sync: tunggu sampai ada permintaan, lalu ambil. */
    suspend fun tunggu() {
        permintaan.receive()
    }
}
