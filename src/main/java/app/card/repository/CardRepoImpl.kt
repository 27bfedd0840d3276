/*
 * Implements card handling by pairing the card services with local DAOs. Every remote call reads
 * the stored auth token from AuthDAO, sends it with the request and turns the response into a
 * Resource. loadCardList rebuilds the local card table from the server list, placing a built-in
 * Cash row first. getCards and getCardsFlow only read that table. deleteCard and defaultCard call
 * loadCardList after the server accepts them, which keeps the table in step. Any thrown exception
 * becomes Resource.Failure.
 */
package app.card.repository

import kotlinx.coroutines.flow.map
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardDAO
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.card.CardListResponse
import co.th.udrinkidrive.datasource.remote.model.card.DefaultCardResponse
import co.th.udrinkidrive.datasource.remote.services.CardOmiseServices
import co.th.udrinkidrive.datasource.remote.services.CardServices
import co.th.udrinkidrive.util.ResponseError
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import java.util.Locale

class CardRepoImpl(
    private val remoteCard: CardServices,
    private val localauth: AuthDAO,
    private val localcard: CardDAO,
    private val remoteCardOmise: CardOmiseServices
) :  CardRepo {


    /**
     * Reads the rows that loadCardList last wrote, so the result can be stale until that method
     * runs. A null from the DAO becomes an empty list.
     */
    override suspend fun getCards(): List<CardEntity> {
        return localcard.getItem() ?: emptyList()
    }

    override suspend fun addCardOmise(cardToken: String, name: String): Resource<BaseResponse> {
        return try {
            // The !! throws when no token is stored. The catch below turns that into
            // Resource.Failure, so callers never see the exception.
            val token = localauth.getToken()!!
            val response = remoteCardOmise.addCardToken(token, cardToken)
            "response->${response} ${Gson().toJson(response.body())}"
            // This call does not check the body's result field and does not refresh the local
            // table. A successful body is returned as it stands.
            if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            } else {
                // The message is the raw error body, or just the status code when there is none,
                // for example "404".
                val str = response.errorBody()?.string() ?: response.code().toString()
                Resource.Failure(ResponseError(str))
            }
        }catch (e: Exception) {
            "exceptipn->${e}"
            Resource.Failure(e)
        }

    }

    override suspend fun deleteCard(cardId: String): Resource<BaseResponse> {
        return try {
            val token = localauth.getToken()!!
            val response = remoteCard.deleteCard(token, cardId)
            "delete->${response}"
            if (response.isSuccessful) {
                response.body()?.let {
                    // On result 1 the method returns loadCardList's outcome instead of the delete
                    // reply. A failed reload is therefore reported as a failure even though the
                    // server accepted the delete.
                    if (it.result == 1) {
                        loadCardList()
                    }else{
                        Resource.Failure(ResponseError(it.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                } ?: Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            } else {
                val str = response.errorBody()?.string() ?: response.code().toString()
                Resource.Failure(ResponseError(str))
            }
        }catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    override suspend fun loadCardList(): Resource<CardListResponse> {
        return try {
            val token = localauth.getToken()!!

            val response = remoteCard.getCardList(token)

            if (response.isSuccessful) {
                response.body()?.let {
                    Gson().toJson(it)
                    if (it.result == 1){

                        // card_active holds the id of the default card, or a Cash value. When it
                        // is null, Cash is treated as the default.
                        var active = it.card_active ?: "Cash"

                        // Clearing first makes the table mirror the latest server list, so cards
                        // removed elsewhere do not remain. The Cash row is always inserted before
                        // any card.
                        localcard.deleteAll()
                        localcard.insert(CardEntity(
                            id = "Cash",
                            brand = "Cash",
                            card_num = "Cash",
                            isDefault = active.lowercase(Locale.getDefault()) == "cash"
                        ))
                        //update data
                        it.data?.forEach { data ->
                            if (data.id != null && data.brand != null && data.card_num != null) {
                                // Server entries missing an id, brand or card_num are skipped
                                // rather than stored.
                                localcard.insert(
                                    CardEntity(
                                        id = data.id!!,
                                        brand = data.brand!!,
                                        card_num = data.card_num!!,
                                        isDefault = active == data.id
                                    )
                                )
                            }
                        }
                        Resource.Success(it)
                    }else{
                        // Any result other than 1 reports the server's message, or a fixed code
                        // when the message is null.
                        Resource.Failure(ResponseError(it.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                }?: Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            }else{
                val str = response.errorBody()?.string() ?: response.code().toString()
                Resource.Failure(ResponseError(str))
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * This only queries the server and leaves the local table unchanged.
     */
    override suspend fun checkCardAvailability(cardId: String): Resource<BaseResponse> {
        return try {
            val token = localauth.getToken()!!

            val response = remoteCard.checkCardAvailable(token, cardId)

            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.result == 1){
                        Resource.Success(it)
                    }else{
                        Resource.Failure(ResponseError(it.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                }?: Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            }else{
                val str = response.errorBody()?.string() ?: response.code().toString()
                Resource.Failure(ResponseError(str))
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    override suspend fun getCardsFlow(): Flow<List<CardEntity>> {
        // Maps every list the DAO flow emits, turning a null into an empty list so collectors
        // never handle null.
        return localcard.getItemFlow().map { it ?: emptyList() }
    }


    override suspend fun defaultCard(cardId: String): Resource<DefaultCardResponse> {
        return try {
            val token = localauth.getToken()!!

            val response = remoteCard.defaultCard(token, cardId)

            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.result == 1){
                        // refresh the stored cards before reporting success
                        loadCardList()
                        Resource.Success(it)
                    }else{
                        Resource.Failure(ResponseError(it.message ?: "ERROR_RESPONSE_RESULT_0"))
                    }
                }?: Resource.Failure(ResponseError("ERROR_EMPTY_BODY"))
            }else{
                val str = response.errorBody()?.string() ?: response.code().toString()
                Resource.Failure(ResponseError(str))
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }


}
