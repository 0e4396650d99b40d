/*
 * Serializable journal models carry a head and its detail lines for sync upload; the toModel
 * extensions build them from the Room entities, and JurnalTransactionDto pairs one head with its
 * details.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity

@Serializable
data class JurnalHeadModel(
    val noJurnal: String,
    val tanggal: Long,
    val keterangan: String
)

@Serializable
data class JurnalDetailModel(
    val noJurnal: String,
    val kodeAkun: String,
    val debet: Double,
    val kredit: Double
)

/** Satu jurnal (head dan detailnya) dalam batch upload ke server sync. */
@Serializable
data class JurnalTransactionDto(
    val head: JurnalHeadModel,
    val details: List<JurnalDetailModel>
)

fun JurnalHeadEntity.toModel() = JurnalHeadModel(noJurnal, tanggal, keterangan)

/**
 * Arguments are positional, so they must stay in constructor order.
 */
fun JurnalDetailEntity.toModel() = JurnalDetailModel(noJurnal, kodeAkun, debet, kredit)
