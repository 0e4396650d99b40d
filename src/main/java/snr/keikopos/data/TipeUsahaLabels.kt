/*
 * Maps each TipeUsahaKeys code to its display label.
 */
package snr.keikopos.data

object TipeUsahaLabels {
    val map = mapOf(
        TipeUsahaKeys.MANUFAKTUR to "Manufaktur",
        TipeUsahaKeys.APOTEK to "Apotek",
        TipeUsahaKeys.RETAIL to "Retail",
        TipeUsahaKeys.BENGKEL to "Bengkel",
        TipeUsahaKeys.ELEKTRONIK to "Elektronik",
        TipeUsahaKeys.FNB to "F&B"
    )

    /**
     * Null gives "-", and an unmapped code such as "TOKO" is returned unchanged.
     */
    fun label(tipeUsaha: String?) = tipeUsaha?.let { map[it] } ?: (tipeUsaha ?: "-")
}
