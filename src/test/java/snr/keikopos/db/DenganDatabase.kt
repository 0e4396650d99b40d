/*
 * Test base that opens a KeikoDatabase in a new JUnit temporary directory before each test and
 * closes it afterwards, so no test sees another test's rows.
 */
package snr.keikopos.db

import java.nio.file.Path
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/** Tiap tes mendapat berkas database baru yang kosong. */
abstract class DenganDatabase {
    @TempDir
    lateinit var dir: Path
    lateinit var db: KeikoDatabase

    @BeforeEach
    fun buka() {
        db = KeikoDatabase.buka(dir.resolve("keiko.db").toString())
    }

    @AfterEach
    fun tutup() = db.close()
}
