/*
 * Declares the card operations that callers use. Each call suspends. getCards and getCardsFlow
 * return card entities directly. The other calls wrap the server's reply in a Resource for adding,
 * deleting, listing, availability checks and choosing the default card.
 */
package app.card.repository

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.card.CardListResponse
import co.th.udrinkidrive.datasource.remote.model.card.DefaultCardResponse
import kotlinx.coroutines.flow.Flow

interface CardRepo {
    suspend fun getCards(): List<CardEntity>

    suspend fun addCardOmise(cardToken: String,name: String): Resource<BaseResponse>

    suspend fun deleteCard(cardId: String): Resource<BaseResponse>
    suspend fun loadCardList(): Resource<CardListResponse>

    suspend fun checkCardAvailability(cardId: String): Resource<BaseResponse>

    /**
     * Unlike getCards, this returns a Flow, so collectors see each later change rather than a
     * single snapshot.
     */
    suspend fun getCardsFlow(): Flow<List<CardEntity>>

    suspend fun defaultCard(cardId: String): Resource<DefaultCardResponse>
}
