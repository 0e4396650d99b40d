/*
 * Defines string keys grouped by area: master data, cashier transactions, accounting, transaction
 * reports, statistical reports, settings, production, pharmacy and workshop. Each value is a plain
 * case-sensitive string, so any comparison against these keys must match spelling and case
 * exactly. getAllKeys is the one place where all the keys are gathered together. A newly added
 * constant stays out of that list until it is added there by hand.
 */
package snr.keikopos.data

/**
 * As a Kotlin object holding only constants and one function, it has no state to set up. Each
 * const val is inlined into callers at compile time, so a changed value reaches them only after
 * they are recompiled.
 */
object HakAksesKeys {

    // Master Data
    const val BARANG = "Barang"
    const val JENIS = "Jenis"
    const val CUSTOMER = "Customer"
    const val SUPPLIER = "Supplier"
    const val EDC = "EDC"
    const val BIAYA = "Biaya"
    const val LOKASI = "Lokasi"
    const val USERS = "Users"
    const val AKSES = "Akses"
    const val PERUSAHAAN = "Perusahaan"
    const val PPOB_HARGA = "PpobHarga"

    // Kasir / Transaksi
    const val MEJA = "Meja"
    /**
     * Although it is declared here, getAllKeys lists PECAH_STOCK among the cashier-menu keys,
     * right after PENYESUAIAN.
     */
    const val PECAH_STOCK = "PecahStock"

    // ==================== MENU KASIR ====================
    const val PENJUALAN = "Penjualan"
    const val SALES_ORDER = "SalesOrder"
    const val PEMBELIAN = "Pembelian"
    const val RETUR_JUAL = "ReturJual"
    const val RETUR_BELI = "ReturBeli"
    const val PIUTANG = "Piutang"
    const val HUTANG = "Hutang"
    const val PENGGUNAAN = "Penggunaan"
    const val PENYESUAIAN = "Penyesuaian"
    const val BY_OPERASIONAL = "ByOperasional"
    const val KAS_KELUAR = "KasKeluar"
    const val KAS_MASUK = "KasMasuk"
    const val UANG_MUKA_SUPPLIER = "UangMukaSupplier"
    const val EXPEDISI = "Expedisi"
    const val RESERVASI = "Reservasi"

    // Akuntansi
    const val COA = "CoA"
    const val CONNECTED_ACCOUNT = "ConnectedAccount"
    const val JURNAL_UMUM = "JurnalUmum"
    const val JURNAL_LIST = "JurnalList"
    const val PROSES_JURNAL = "ProsesJurnal"
    const val NERACA = "Neraca"
    const val LABA_RUGI = "LabaRugi"
    const val BUKU_BESAR = "BukuBesar"

    // ==================== LAPORAN TRANSAKSI ====================
    const val L_PENJUALAN = "LPenjualan"
    const val L_PEMBELIAN = "LPembelian"
    const val L_PIUTANG = "LPiutang"
    const val L_HUTANG = "LHutang"
    const val L_RETUR_JUAL = "LReturJual"
    const val L_RETUR_BELI = "LReturBeli"
    const val L_PENYESUAIAN = "LPenyesuaian"
    /**
     * Transaction-report keys start with "L" and statistical ones with "LS". For example,
     * "LCustomer" here and "LSCustomerDaftar" below are separate entries.
     */
    const val L_CUSTOMER = "LCustomer"
    const val L_SUPPLIER = "LSupplier"
    const val L_STOCK = "LStock"
    /**
     * Unlike the other transaction-report keys, this value is "LaporanRekapKasir" rather than "L"
     * followed by the name, so it cannot be derived from the L-prefix pattern.
     */
    const val L_REKAP_KASIR = "LaporanRekapKasir"

    // ==================== LAPORAN STATISTIK (LS) ====================

    // 1. PRODUK
    const val LS_PRODUK_DAFTAR = "LSProdukDaftar"              // Daftar Produk

    // 2. JUAL
    const val LS_JUAL_SUMMARY = "LSJualSummary"                 // Ringkasan Penjualan
    const val LS_JUAL_DETAIL = "LSJualDetail"
    const val LS_JUAL_BARANG = "LSJualBarang"
    const val LS_JUAL_NOTA = "LSJualNota"
    const val LS_JUAL_CUSTOMER = "LSJualCustomer"
    const val LS_JUAL_PAYMENT = "LSJualPayment"                 // Metode Pembayaran (EDC)
    const val LS_JUAL_USER = "LSJualUser"
    const val LS_JUAL_TOP = "LSJualTop"

    // 3. BELI
    const val LS_BELI_BARANG = "LSBeliBarang"
    const val LS_BELI_NOTA = "LSBeliNota"
    const val LS_BELI_SUPPLIER = "LSBeliSupplier"

    // 4. STOK
    const val LS_STOK_STATUS = "LSStokStatus"                   // Status Stok
    const val LS_STOK_OPNAME = "LSStokOpname"                   // Stok Opname

    // 5. CUSTOMER / SUPPLIER
    const val LS_CUSTOMER_DAFTAR = "LSCustomerDaftar"
    const val LS_PIUTANG_DAFTAR = "LSPiutangDaftar"
    const val LS_PIUTANG_BAYAR = "LSPiutangBayar"
    const val LS_SUPPLIER_DAFTAR = "LSSupplierDaftar"
    const val LS_HUTANG_DAFTAR = "LSHutangDaftar"
    const val LS_HUTANG_BAYAR = "LSHutangBayar"

    // 6. LAPORAN UMUM
    const val LS_CUSTOM_REPORT = "LSCustomReport"               // Laporan Umum

    // Settings
    const val EDITING = "Editing"
    const val MANUAL_PRICE = "ManualPrice"
    const val SETTING = "Setting"
    const val DASHBOARD = "Dashboard"
    const val SYNC_DATA = "SyncData"
    const val PRINTER_TEST = "PrinterTest"
    const val KELOLA_DB = "KelolaDB"
    const val EXPORT_IMPORT = "ExportImport"

    // ==================== PRODUKSI ====================
    const val BOM = "BOM"
    const val SPK = "SPK"

    // Others
    const val REKANAN = "Rekanan"
    const val BILYET_GIRO = "BilyetGiro"

    // ==================== APOTEK ====================
    const val RESEP = "Resep"
    const val LAPORAN_FARMAK = "LaporanFarmak"
    const val DATA_FARMAK = "DataFarmak"
    const val SIPNAP = "Sipnap"

    // ==================== BENGKEL ====================
    const val DEVICE = "Device"
    const val SERVICE_TICKET = "ServiceTicket"
    const val DIAGNOSTIK = "Diagnostik"
    const val MEKANIK = "Mekanik"
    /**
     * WARRANTY is the last constant and also closes the list built by getAllKeys below. That
     * function builds a new list on every call, and the list holds each constant of this object
     * exactly once. The list mostly follows declaration order, except that PECAH_STOCK comes after
     * PENYESUAIAN, so callers should not expect the order to match the groups above.
     */
    const val WARRANTY = "Warranty"

    // All keys as a list
    fun getAllKeys(): List<String> = listOf(
        BARANG, JENIS, CUSTOMER, SUPPLIER, EDC, BIAYA, LOKASI, USERS, AKSES, PERUSAHAAN, PPOB_HARGA,
        MEJA, PENJUALAN, SALES_ORDER, PEMBELIAN, RETUR_JUAL, RETUR_BELI, PIUTANG, HUTANG, PENGGUNAAN, PENYESUAIAN, PECAH_STOCK, BY_OPERASIONAL, KAS_KELUAR, KAS_MASUK, UANG_MUKA_SUPPLIER, EXPEDISI, RESERVASI,
        COA, CONNECTED_ACCOUNT, JURNAL_UMUM, JURNAL_LIST, PROSES_JURNAL, NERACA, LABA_RUGI, BUKU_BESAR,
        L_PENJUALAN, L_PEMBELIAN, L_PIUTANG, L_HUTANG, L_RETUR_JUAL, L_RETUR_BELI, L_PENYESUAIAN, L_CUSTOMER, L_SUPPLIER, L_STOCK, L_REKAP_KASIR,
        LS_PRODUK_DAFTAR, LS_JUAL_SUMMARY, LS_JUAL_DETAIL, LS_JUAL_BARANG, LS_JUAL_NOTA, LS_JUAL_CUSTOMER, LS_JUAL_PAYMENT, LS_JUAL_USER, LS_JUAL_TOP,
        LS_BELI_BARANG, LS_BELI_NOTA, LS_BELI_SUPPLIER,
        LS_STOK_STATUS, LS_STOK_OPNAME,
        LS_CUSTOMER_DAFTAR, LS_PIUTANG_DAFTAR, LS_PIUTANG_BAYAR, LS_SUPPLIER_DAFTAR, LS_HUTANG_DAFTAR, LS_HUTANG_BAYAR,
        LS_CUSTOM_REPORT,
        EDITING, MANUAL_PRICE, SETTING, DASHBOARD, SYNC_DATA, PRINTER_TEST, KELOLA_DB, EXPORT_IMPORT,
        BOM, SPK, REKANAN, BILYET_GIRO,
        RESEP, LAPORAN_FARMAK, DATA_FARMAK, SIPNAP,
        DEVICE, SERVICE_TICKET, DIAGNOSTIK, MEKANIK, WARRANTY
    )
}
