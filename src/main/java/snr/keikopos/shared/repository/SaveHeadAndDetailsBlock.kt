package snr.keikopos.shared.repository

import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.models.JurnalTransactionDto
import snr.keikopos.models.toModel

// Uploads a single journal head with its details to the server as a one-item batch.
suspend fun saveHeadAndDetailsBlock(
    server: JurnalRepository,
    head: JurnalHeadEntity,
    details: List<JurnalDetailEntity>
) {
    val model = head.toModel()

    // Empty details still upload the head alone.
    val detailModels = details.map { it.toModel() }

    val payload = JurnalTransactionDto(model, detailModels)

    // Wrapped in a one-element list because the upload call takes a batch.
    server.uploadJurnalBatch(listOf(payload))
}
