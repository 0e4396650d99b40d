/*
 * Fixed business-type codes; ALL lists all six in declaration order.
 */
package snr.keikopos.data

object TipeUsahaKeys {
    const val MANUFAKTUR = "MANUFAKTUR"
    const val APOTEK = "APOTEK"
    const val RETAIL = "RETAIL"
    const val BENGKEL = "BENGKEL"
    const val ELEKTRONIK = "ELEKTRONIK"
    /**
     * Its value is "F&B", not the constant's name.
     */
    const val FNB = "F&B"

    val ALL = listOf(MANUFAKTUR, APOTEK, RETAIL, BENGKEL, ELEKTRONIK, FNB)
}
