/*
 * Checks that HakAksesKeys.getAllKeys gives 89 keys with none repeated, because the set size must
 * equal the list size. Also checks that TipeUsahaLabels turns null into a dash and returns
 * "retail" unchanged.
 */
package snr.keikopos.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DataKeysTest {
    @Test
    fun semuaKunciHakAksesUnik() {
        val kunci = HakAksesKeys.getAllKeys()
        assertEquals(89, kunci.size)
        assertEquals(89, kunci.toSet().size)
    }

    @Test
    fun labelTipeUsaha() {
        assertEquals(
            listOf("Manufaktur", "Apotek", "Retail", "Bengkel", "Elektronik", "F&B"),
            TipeUsahaKeys.ALL.map { TipeUsahaLabels.label(it) }
        )
        assertEquals("-", TipeUsahaLabels.label(null))
        assertEquals("retail", TipeUsahaLabels.label("retail"))
    }
}
