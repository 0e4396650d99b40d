package snr.keikopos.db.seeder

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

/**
 * Seeds the default chart of accounts in four levels (category, group, header, account). Every
 * level inserts only the ids that are missing, so a second run adds nothing new and never
 * overwrites rows that already exist, even if they have since been edited.
 */
object CoASeeder {

    /**
     * Levels are written parent first (categories, groups, headers, then accounts), so every id a
     * row points at is already stored before that row is inserted. The tipeUsaha argument does not
     * change what is seeded.
     */
    suspend fun seed(database: KeikoDatabase, tipeUsaha: String? = null) {
        // Holds one seed row before it becomes an AkunEntity. In the lists below, every kodeAkun
        // starts with the six digits of its headerId followed by a four-digit suffix; for example,
        // "1111021001" is header 111102 plus 1001. In each row exactly one of isBalanceSheet and
        // isIncomeStatement is true.
        data class AkunSeed(
            val kodeAkun: String,
            val headerId: Int,
            val nama: String,
            val normalPost: String,
            val saldoAwal: Double,
            val isBalanceSheet: Boolean,
            val isIncomeStatement: Boolean
        )

        // One timestamp is taken here and reused for every row inserted in this run, so all of
        // them carry the same value.
        val time = System.currentTimeMillis()

        // ── Kode-kode akun EDC (milik modul EDC, jangan di-seed sebagai bank) ──
        val akunEdc: Set<String> = try {
            /**
             * If the EDC codes cannot be read, the error is only printed and the set stays empty.
             * Seeding then continues and skips none of the accounts below.
             */
            database.edcDao().selectAfter(0L).map { it.noAccount }.toSet()
        } catch (e: Exception) { println("[CoASeeder] gagal membaca EDC: ${e.message}"); emptySet() }

        // ── 1. Kategori Utama ──
        val cats = listOf(
            AkunCategoryEntity(1, "AKTIVA", time),
            AkunCategoryEntity(2, "PASSIVA", time),
            AkunCategoryEntity(4, "PENDAPATAN", time),
            AkunCategoryEntity(5, "BIAYA", time),
        ).map { it.copy(aktif = 1) }
        // Checking before the upsert keeps an existing category untouched. Only ids not yet in the
        // table are written, always with aktif = 1.
        cats.forEach { if (database.akunCategoryDao().selectById(it.id) == null) database.akunCategoryDao().upsert(it) }

        // ── 2. Group ──
        val groups = listOf(
            AkunGroupEntity(11, 1, "AKTIVA LANCAR", time),
            AkunGroupEntity(12, 1, "AKTIVA TETAP", time),
            AkunGroupEntity(21, 2, "KEWAJIBAN JANGKA PENDEK", time),
            AkunGroupEntity(22, 2, "KEWAJIBAN JANGKA PANJANG", time),
            AkunGroupEntity(23, 2, "MODAL/EQUITY", time),
            AkunGroupEntity(41, 4, "PENDAPATAN USAHA", time),
            AkunGroupEntity(42, 4, "PENDAPATAN NON OPERASIONAL", time),
            AkunGroupEntity(51, 5, "BIAYA USAHA", time),
            AkunGroupEntity(52, 5, "BIAYA OPERASIONAL", time),
            AkunGroupEntity(53, 5, "BIAYA NON OPERASIONAL", time),
            AkunGroupEntity(54, 5, "BIAYA SUMBANGAN", time),
            AkunGroupEntity(55, 5, "BIAYA LAIN-LAIN", time),
        ).map { it.copy(aktif = 1) }
        // Uses the same insert-only rule as the categories. Each group's second argument is a
        // category id written in the step above.
        groups.forEach { if (database.akunGroupDao().selectById(it.id) == null) database.akunGroupDao().upsert(it) }

        // ── 3. Sub-Group ──
        val headers = listOf(
            // Aktiva Lancar
            AkunHeaderEntity(111101, 11, "KAS", time),
            AkunHeaderEntity(111102, 11, "BANK", time),
            AkunHeaderEntity(111103, 11, "PERSEDIAAN BARANG", time),
            AkunHeaderEntity(111104, 11, "PIUTANG", time),
            AkunHeaderEntity(111107, 11, "PIUTANG KARYAWAN", time),
            AkunHeaderEntity(111108, 11, "PENDAPATAN YMH. DITERIMA", time),
            AkunHeaderEntity(111109, 11, "BIAYA DIBAYAR DIMUKA", time),
            AkunHeaderEntity(111110, 11, "UANG MUKA & BG", time),
            // Aktiva Tetap (perolehan & akumulasi penyusutan saja)
            AkunHeaderEntity(112101, 12, "HARGA PEROLEHAN", time),
            AkunHeaderEntity(112102, 12, "AKUMULASI PENYUSUTAN", time),
            // Passiva
            AkunHeaderEntity(221101, 21, "HUTANG DAGANG", time),
            AkunHeaderEntity(221102, 21, "HUTANG PIHAK ISTIMEWA", time),
            AkunHeaderEntity(221103, 21, "HUTANG EXPEDISI", time),
            AkunHeaderEntity(222101, 22, "HUTANG BANK", time),
            AkunHeaderEntity(222102, 22, "HUTANG PAJAK", time),
            AkunHeaderEntity(222103, 22, "HUTANG LAIN-LAIN", time),
            AkunHeaderEntity(222104, 22, "HUTANG SERVICE CHARGE", time),
            AkunHeaderEntity(223101, 23, "MODAL", time),
            // Pendapatan
            AkunHeaderEntity(441101, 41, "PENDAPATAN USAHA", time),
            AkunHeaderEntity(441102, 41, "PENDAPATAN USAHA LAINNYA", time),
            AkunHeaderEntity(441103, 41, "PENDAPATAN JASA", time),
            AkunHeaderEntity(441104, 41, "PENDAPATAN SERVICE CHARGE", time),
            AkunHeaderEntity(442101, 42, "PENDAPATAN NON OPERASIONAL", time),
            // Biaya
            AkunHeaderEntity(551101, 51, "BIAYA USAHA DAGANG", time),
            AkunHeaderEntity(552101, 52, "BIAYA KARYAWAN", time),
            AkunHeaderEntity(552102, 52, "BIAYA ADMINISTRASI", time),
            AkunHeaderEntity(552103, 52, "BIAYA TRANSPORTASI", time),
            AkunHeaderEntity(552104, 52, "BIAYA PENYUSUTAN & SEWA", time),
            AkunHeaderEntity(552105, 52, "BIAYA PERAWATAN AKTIVA TETAP", time),
            AkunHeaderEntity(552106, 52, "BIAYA KOMUNIKASI, LISTRIK, AIR", time),
            AkunHeaderEntity(552107, 52, "BIAYA MARKETING", time),
            AkunHeaderEntity(553101, 53, "BIAYA NON OPERASIONAL", time),
            AkunHeaderEntity(554101, 54, "BIAYA SUMBANGAN", time),
            AkunHeaderEntity(555101, 55, "BIAYA LAIN-LAIN", time),
        ).map { it.copy(aktif = 1) }
        // Uses the same insert-only rule. Each header points at a group id from step 2, and those
        // header ids are the headerId values used by the account seeds.
        headers.forEach { if (database.akunHeaderDao().selectById(it.id) == null) database.akunHeaderDao().upsert(it) }

        // ═══════════════════════════════════════════════════════════
        // Seed akun
        // ═══════════════════════════════════════════════════════════

        // batch 1: akun dasar
        val seeds = listOf(
            // ── AKTIVA LANCAR ──
            // KAS
            AkunSeed("1111011001", 111101, "Kas", "Debet", 0.0, true, false),
            // BANK
            AkunSeed("1111021001", 111102, "BCA", "Debet", 0.0, true, false),
            AkunSeed("1111021002", 111102, "Mandiri", "Debet", 0.0, true, false),
            AkunSeed("1111021003", 111102, "BNI", "Debet", 0.0, true, false),
            AkunSeed("1111021004", 111102, "BRI", "Debet", 0.0, true, false),
            AkunSeed("1111021005", 111102, "OVO", "Debet", 0.0, true, false),
            AkunSeed("1111021006", 111102, "DANA", "Debet", 0.0, true, false),
            AkunSeed("1111021007", 111102, "GoPay", "Debet", 0.0, true, false),
            // PERSEDIAAN BARANG
            AkunSeed("1111031001", 111103, "Persediaan Barang", "Debet", 0.0, true, false),
            AkunSeed("1111031003", 111103, "Persediaan Lain", "Debet", 0.0, true, false),
            AkunSeed("1111031004", 111103, "Persediaan PPOB", "Debet", 0.0, true, false),
            AkunSeed("1111031005", 111103, "Persediaan Bahan Baku", "Debet", 0.0, true, false),
            AkunSeed("1111031006", 111103, "Persediaan Dalam Proses (WIP)", "Debet", 0.0, true, false),
            AkunSeed("1111031007", 111103, "Persediaan Barang Jadi", "Debet", 0.0, true, false),
            // PIUTANG
            AkunSeed("1111041001", 111104, "Piutang Dagang", "Debet", 0.0, true, false),
            AkunSeed("1111041004", 111104, "Piutang Lainnya", "Debet", 0.0, true, false),
            // BIAYA DIBAYAR DIMUKA
            AkunSeed("1111091001", 111109, "Sewa Dibayar Dimuka", "Debet", 0.0, true, false),
            AkunSeed("1111091002", 111109, "Uang Muka Pajak", "Debet", 0.0, true, false),
            AkunSeed("1111091004", 111109, "Uang Muka Rekanan (Maklon)", "Debet", 0.0, true, false),
            AkunSeed("1111091003", 111109, "Biaya Dibayar Dimuka", "Debet", 0.0, true, false),


            // ── AKTIVA TETAP ──
            AkunSeed("1121011003", 112101, "Inventaris", "Debet", 0.0, true, false),
            AkunSeed("1121011005", 112101, "Izin Usaha", "Debet", 0.0, true, false),
            AkunSeed("1121011006", 112101, "Kendaraan", "Debet", 0.0, true, false),
            AkunSeed("1121021002", 112102, "Akm. Penyusutan Inventaris", "Debet", 0.0, true, false),
            AkunSeed("1121021004", 112102, "Akm. Pemyusutan Izin Usaha", "Debet", 0.0, true, false),
            AkunSeed("1121021005", 112102, "Akm. Penyusutan Aktiva Tetap Lainnya", "Debet", 0.0, true, false),

            // ── PASSIVA ──
            AkunSeed("2211011001", 221101, "Hutang Dagang", "Kredit", 0.0, true, false),
            AkunSeed("2211021003", 221102, "Hutang Lain-Lain", "Kredit", 0.0, true, false),
            AkunSeed("2211031001", 221103, "Hutang Dagang - Expedisi", "Kredit", 0.0, true, false),
            AkunSeed("2221021001", 222102, "Hutang PPN", "Kredit", 0.0, true, false),
            AkunSeed("2221021002", 222102, "Hutang Pajak Daerah (F&B)", "Kredit", 0.0, true, false),
            AkunSeed("2221031001", 222103, "Hutang Jangka Panjang Lainnnya", "Kredit", 0.0, true, false),
            AkunSeed("2221041001", 222104, "Hutang Service Charge (F&B)", "Kredit", 0.0, true, false),
            AkunSeed("2231011001", 223101, "Modal Awal", "Kredit", 0.0, true, false),
            AkunSeed("2231011002", 223101, "Modal Tambahan", "Kredit", 0.0, true, false),
            AkunSeed("2231011003", 223101, "Prive", "Kredit", 0.0, true, false),
            AkunSeed("2231011004", 223101, "Laba Ditahan", "Kredit", 0.0, true, false),

            // ── PENDAPATAN ──
            AkunSeed("4411011001", 441101, "Penjualan Barang", "Kredit", 0.0, false, true),
            AkunSeed("4411011002", 441101, "Penjualan Jasa", "Kredit", 0.0, false, true),
            AkunSeed("4411021001", 441102, "Pendapatan Penyesuaian Stok", "Kredit", 0.0, false, true),
            AkunSeed("4411031002", 441103, "HPP Jasa/PPOB", "Kredit", 0.0, false, true),
            AkunSeed("4421011001", 442101, "Pendapatan Potongan Pembelian", "Kredit", 0.0, false, true),
            AkunSeed("4421011002", 442101, "Pendapatan Bunga Bank", "Kredit", 0.0, false, true),
            AkunSeed("4421011003", 442101, "Pendapatan lain-Lain", "Kredit", 0.0, false, true),

            // ── BIAYA USAHA DAGANG ──
            AkunSeed("5511011001", 551101, "Harga Pokok Penjualan", "Debet", 0.0, false, true),
            AkunSeed("5511011002", 551101, "Biaya Diskon", "Debet", 0.0, false, true),
            AkunSeed("5511011003", 551101, "Biaya Retur Penjualan", "Debet", 0.0, false, true),
            AkunSeed("5511011004", 551101, "Biaya Penyesuaian Stok", "Debet", 0.0, false, true),
            AkunSeed("5511011005", 551101, "Biaya Penurunan Harga Pokok", "Debet", 0.0, false, true),
            AkunSeed("5511011006", 551101, "Biaya Penggunaan Stock", "Debet", 0.0, false, true),
            AkunSeed("5511011007", 551101, "Biaya Point", "Debet", 0.0, false, true),
            AkunSeed("5511011008", 551101, "Biaya Produksi Gagal", "Debet", 0.0, false, true),
            AkunSeed("5511011009", 551101, "Selisih Produksi", "Debet", 0.0, false, true),

            // ── BIAYA OPERASIONAL ──
            // Biaya Karyawan
            AkunSeed("5521011001", 552101, "Biaya Gaji", "Debet", 0.0, false, true),
            AkunSeed("5521011002", 552101, "Biaya THR", "Debet", 0.0, false, true),
            AkunSeed("5521011003", 552101, "Biaya Konsumsi", "Debet", 0.0, false, true),
            AkunSeed("5521011004", 552101, "Biaya Komisi", "Debet", 0.0, false, true),
            // Biaya Administrasi
            AkunSeed("5521021001", 552102, "Biaya ATK", "Debet", 0.0, false, true),
            // Biaya Transportasi
            AkunSeed("5521031001", 552103, "BY. Transportasi", "Debet", 0.0, false, true),
            // Biaya Penyusutan & Sewa
            AkunSeed("5521041001", 552104, "Biaya Sewa Bangunan", "Debet", 0.0, false, true),
            AkunSeed("5521041002", 552104, "Biaya Penyusutan Inventaris", "Debet", 0.0, false, true),
            AkunSeed("5521041003", 552104, "Biaya Amortisasi Izin Usaha", "Debet", 0.0, false, true),
            // Perawatan Aktiva Tetap
            AkunSeed("5521051001", 552105, "BY. Perawatan Inventaris", "Debet", 0.0, false, true),
            AkunSeed("5521051002", 552105, "Biaya Perawatan Bangunan", "Debet", 0.0, false, true),
            // Komunikasi
            AkunSeed("5521061001", 552106, "BY. Telepon", "Debet", 0.0, false, true),
            AkunSeed("5521061002", 552106, "BY. Listrik", "Debet", 0.0, false, true),
            AkunSeed("5521061003", 552106, "BY. Air", "Debet", 0.0, false, true),
            // Marketing
            AkunSeed("5521071001", 552107, "BY. Internet Marketing", "Debet", 0.0, false, true),
            AkunSeed("5521071002", 552107, "BY. Marketing Lainnya", "Debet", 0.0, false, true),

            // ── BIAYA NON OPERASIONAL ──
            AkunSeed("5531011001", 553101, "BY. Non Operasional", "Debet", 0.0, false, true),
            AkunSeed("5531011002", 553101, "BY. Administrasi Bank", "Debet", 0.0, false, true),
            AkunSeed("5531011003", 553101, "BY. Bunga Bank", "Debet", 0.0, false, true),

            // ── BIAYA SUMBANGAN ──
            AkunSeed("5541011001", 554101, "Biaya Sumbangan Ke Lembaga", "Debet", 0.0, false, true),
            AkunSeed("5541011002", 554101, "Biaya Sumbangan Ke Pribadi", "Debet", 0.0, false, true),

            // ── BIAYA LAIN-LAIN ──
            AkunSeed("5551011001", 555101, "Biaya Lain-Lain", "Debet", 0.0, false, true),
        )

        // batch 2: akun tambahan
        val seedsTambahan = listOf(
            AkunSeed("1111031005", 111103, "Persediaan Bahan Baku", "Debet", 0.0, true, false),
            AkunSeed("1111031006", 111103, "Persediaan Dalam Proses (WIP)", "Debet", 0.0, true, false),
            AkunSeed("1111031007", 111103, "Persediaan Barang Jadi", "Debet", 0.0, true, false),
            AkunSeed("5511011008", 551101, "Biaya Produksi Gagal", "Debet", 0.0, false, true),
            AkunSeed("5511011009", 551101, "Selisih Produksi", "Debet", 0.0, false, true),

            AkunSeed("4411041001", 441104, "Service Charge", "Kredit", 0.0, false, true),
            AkunSeed("4411041002", 441104, "Pendapatan Delivery", "Kredit", 0.0, false, true),

            AkunSeed("5511011010", 551101, "HPP Bahan Masak", "Debet", 0.0, false, true),
            AkunSeed("5511011011", 551101, "Biaya Bahan Habis Pakai", "Debet", 0.0, false, true),
        )

        // seedsTambahan repeats five codes that are already in seeds (1111031005 to 1111031007,
        // 5511011008 and 5511011009). The concatenated list therefore holds duplicates, and the
        // existence check below keeps only the first copy of each.
        val allSeeds = seeds + seedsTambahan

        // The loop goes through the list in order, so for a duplicated code the entry from seeds
        // is the one inserted.
        allSeeds.forEach { seed ->
            // Skip akun EDC — dikendalikan oleh modul EDC, bukan CoA seeder
            if (seed.kodeAkun in akunEdc) return@forEach

            // The Boolean flags are stored as 1 or 0. Every seeded account is created with aktif =
            // 1 and with the opening balance from its seed, which is 0.0 for every row here.
            val akun = AkunEntity(
                kodeAkun = seed.kodeAkun,
                headerId = seed.headerId,
                namaAkun = seed.nama,
                normalBalance = seed.normalPost,
                saldoAwal = seed.saldoAwal,
                isNeraca = if (seed.isBalanceSheet) 1 else 0,
                isLabaRugi = if (seed.isIncomeStatement) 1 else 0,
                timestamp = time,
                aktif = 1
            )
            // The lookup is keyed on kodeAkun alone. An account that already exists under this
            // code keeps its current name, header, balance and flags, even when the seed row
            // differs.
            if (database.akunDao().selectById(seed.kodeAkun) == null) {
                // The upsert only runs after the lookup finds nothing, so here it acts purely as
                // an insert.
                database.akunDao().upsert(akun)
            }
        }
    }
}
