/*
 * Seeds the default mapping between transaction function codes and chart-of-accounts numbers. The
 * seeder builds a fixed list of ConnectedAccountEntity rows, then checks each one against the
 * database through connectedAccountDao. It writes a row only when no mapping exists yet for that
 * function code. Because of this, running it again adds only codes that are missing and leaves
 * every existing mapping as it is.
 */
package snr.keikopos.db.seeder

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.ConnectedAccountEntity

/**
 * Seeder untuk Connected Accounts
 * Menghubungkan jenis transaksi dengan akun COA
 */
object ConnectedAccountSeeder {

    /**
     * This is a suspend function, so it must be called from a coroutine or from another suspend
     * function. It holds no state of its own: everything it reads or writes goes through the DAO
     * of the database passed in.
     */
    suspend fun seed(database: KeikoDatabase) {
        // The second argument of each entry is its function code, which serves as the lookup key
        // in the loop below. The first argument is "CA_" followed by the function code, except for
        // CA_BY_POINT, whose code is BIAYA_POINT_MEMBER. All 33 function codes and all 33
        // ten-digit account numbers in this list are distinct.
        val connectedAccounts = listOf(
            // Kas & Bank
            ConnectedAccountEntity("CA_KAS", "KAS", "1111011001", "Kas Kasir"),
            
            // Persediaan
            ConnectedAccountEntity("CA_PERSEDIAAN", "PERSEDIAAN", "1111031001", "Persediaan Barang"),
            
            // Piutang
            ConnectedAccountEntity("CA_PIUTANG", "PIUTANG", "1111041001", "Piutang Dagang"),
            
            // Hutang
            ConnectedAccountEntity("CA_HUTANG", "HUTANG", "2211011001", "Hutang Dagang"),
            
            // Penjualan & HPP
            ConnectedAccountEntity("CA_PENJUALAN", "PENJUALAN", "4411011001", "Pendapatan Penjualan"),
            ConnectedAccountEntity("CA_HPP", "HPP", "5511011001", "HPP"),
            
            // Discount & Retur
            ConnectedAccountEntity("CA_BY_DISC", "BY_DISC", "5511011002", "BY. Discount"),
            ConnectedAccountEntity("CA_PND_DISC", "PND_DISC", "4421011001", "Pendapatan Discount"),
            ConnectedAccountEntity("CA_BY_RETUR", "BY_RETUR", "5511011003", "BY. Retur"),
            
            // HPP Adjustment
            ConnectedAccountEntity("CA_PND_HPP", "PND_HPP", "4411021002", "Pendapatan Penyesuaian HPP"),
            ConnectedAccountEntity("CA_BY_HPP", "BY_HPP", "5511011005", "BY. Penyesuaian HPP"),
            
            // Stock Adjustment
            ConnectedAccountEntity("CA_PND_STOK", "PND_STOK", "4411021001", "Pendapatan Penyesuaian Stock"),
            ConnectedAccountEntity("CA_BY_STOK", "BY_STOK", "5511011004", "BY. Penyesuaian Stock"),
            
            // Laba Ditahan
            ConnectedAccountEntity("CA_LABA_DITAHAN", "LABA_DITAHAN", "2231011004", "Laba Ditahan"),
            
            // Jasa
            ConnectedAccountEntity("CA_PENJUALAN_JASA", "PENJUALAN_JASA", "4411011002", "Pendapatan Jasa"),
            
            // Stock Usage
            ConnectedAccountEntity("CA_PENGGUNAAN_STOCK", "PENGGUNAAN_STOCK", "5511011006", "Biaya Penggunaan Stock"),
            
            // PPN
            ConnectedAccountEntity("CA_HUTANG_PPN", "HUTANG_PPN", "2221021001", "Hutang PPN"),
            
            // PPOB / Jasa
            ConnectedAccountEntity("CA_HPP_JASA", "HPP_JASA", "4411031002", "HPP Jasa/PPOB"),
            ConnectedAccountEntity("CA_PERSEDIAAN_JASA", "PERSEDIAAN_JASA", "1111031004", "Persediaan PPOB"),
            
            // Lain-lain
            ConnectedAccountEntity("CA_BY_POINT", "BIAYA_POINT_MEMBER", "5511011007", "Biaya Point Member"),
            ConnectedAccountEntity("CA_BY_OPERASIONAL", "BY_OPERASIONAL", "5521021001", "Biaya ATK"), // Default operasional
            ConnectedAccountEntity("CA_KAS_KELUAR", "KAS_KELUAR", "5551011001", "Biaya Lain-Lain"),
            ConnectedAccountEntity("CA_KAS_MASUK", "KAS_MASUK", "4421011003", "Pendapatan lain-Lain"),
            ConnectedAccountEntity("CA_KOMISI", "KOMISI", "5521011004", "Biaya Komisi"),
            ConnectedAccountEntity("CA_CHARGE_KARTU", "CHARGE_KARTU", "4411041001", "Charge Kartu Kredit"),

            // Manufaktur / Produksi
            ConnectedAccountEntity("CA_STOCK_BAHAN_BAKU", "STOCK_BAHAN_BAKU", "1111031005", "Persediaan Bahan Baku"),
            ConnectedAccountEntity("CA_STOCK_WIP", "STOCK_WIP", "1111031006", "Persediaan Dalam Proses (WIP)"),
            ConnectedAccountEntity("CA_STOCK_BARANG_JADI", "STOCK_BARANG_JADI", "1111031007", "Persediaan Barang Jadi"),
            ConnectedAccountEntity("CA_PROD_BIAYA_GAGAL", "PROD_BIAYA_GAGAL", "5511011008", "Biaya Produksi Gagal"),
            ConnectedAccountEntity("CA_PROD_SELISIH", "PROD_SELISIH", "5511011009", "Selisih Produksi"),
            
            // Pembelian / Procurement
            ConnectedAccountEntity("CA_HUTANG_EXPEDISI", "HUTANG_EXPEDISI", "2211031001", "Hutang Dagang - Expedisi"),
            
            // BG Module Accounts
            ConnectedAccountEntity("CA_UANG_MUKA_SUPPLIER", "UANG_MUKA_SUPPLIER", "1111101001", "Uang Muka Supplier"),
            ConnectedAccountEntity("CA_BG_BEREDAR", "BG_BEREDAR", "1111101002", "BG Beredar")
        )
        
        // Presence is judged by function code alone. A stored row for a code is kept even if its
        // account number differs from the one listed here. For example, if only KAS already
        // exists, the other 32 entries are written. A code added to this list later is inserted on
        // the next run.
        connectedAccounts.forEach { ca ->
            if (database.connectedAccountDao().selectByFunctionCode(ca.functionCode) == null) {
                // This line runs only after the lookup returned null, so it never replaces a
                // mapping that was found by function code. The loop opens no transaction of its
                // own. If it fails partway, the earlier entries stay written, and a rerun fills in
                // the rest.
                database.connectedAccountDao().upsert(ca)
            }
        }
    }
}
