package snr.keikopos.models

import kotlinx.serialization.Serializable

/** Representasi satu baris data yang ditolak beserta sebabnya. */
@Serializable
data class BarisDitolak(
    val id: String,
    val sebab: String
) {
    /**
     * The string text is the value itself; editing it breaks comparisons with values produced
     * before.
     */
    companion object {
        const val VERSI_LEBIH_TUA = "VERSI_LEBIH_TUA"
        const val KUNCI_BENTROK = "KUNCI_BENTROK"
        const val GAGAL_PROSES = "GAGAL_PROSES"
    }
}
