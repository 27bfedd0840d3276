/*
 * Holds the user's saved cards and card actions, running each repository call as a coroutine in
 * the supplied context. The init block starts collecting the repository's card flow into the
 * shared cardList. Calls that run once return their own new LiveData, which is filled when the
 * work completes. setDefaultCard and checkCardAvailability pass their LiveData to top-level
 * helpers inside a Ref.ObjectRef.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.repository.CardRepo
import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import co.th.udrinkidrive.datasource.remote.model.BaseResponse
import co.th.udrinkidrive.datasource.remote.model.card.CardListResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Every launch runs in this supplied context. LiveData value is set directly, which needs the main
 * thread, so the context's dispatcher must run there.
 */
class CardViewModel(override val coroutineContext: CoroutineContext, val cardRepo: CardRepo) :
    ViewModel(), CoroutineScope {

    /**
     * Written by both the init flow collector and getCardList, so the later write wins.
     */
    @JvmField val cardList = MutableLiveData<List<CardEntity>>()


    init {
        launch {
            // Errors from the card flow are swallowed by the empty handler
            withContext(coroutineContext + CardExceptionHandler()) {
                // If getCardsFlow returns null, nothing is collected and cardList keeps its
                // current value.
                cardRepo.getCardsFlow()?.collect { cardList.value = it }
            }
        }
    }

    /**
     * Returns the shared cardList at once, and the fetch fills it later.
     */
    fun getCardList() : MutableLiveData<List<CardEntity>> {
        launch {
            withContext(coroutineContext) { cardList.value = cardRepo.getCards() }
        }
        return cardList
    }

    /**
     * Each call gets a new LiveData that receives one value when the repository call finishes.
     */
    fun loadCardList() : MutableLiveData<Resource<CardListResponse>> {
        val jobLiveData = MutableLiveData<Resource<CardListResponse>>()
        launch {
            withContext(coroutineContext) { jobLiveData.value = cardRepo.loadCardList() }
        }
        return jobLiveData
    }

    fun addCardOmise(_id: String, card_id: String) : MutableLiveData<Resource<BaseResponse>> {
        val jobLiveData = MutableLiveData<Resource<BaseResponse>>()
        launch {
            withContext(coroutineContext) { jobLiveData.value = cardRepo.addCardOmise(_id, card_id) }
        }
        return jobLiveData
    }

    /**
     * Keyed by CoroutineExceptionHandler so it can be added to a context with +.
     */
    class CardExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }

    fun setDefaultCard(cardId: String): MutableLiveData<Any?> {
        val jobLiveData = MutableLiveData<Any?>()
        launch {
            app.viewmodel.setDefaultCard(this, this@CardViewModel, cardId, Ref.ObjectRef<Any>().apply { element = jobLiveData })
        }
        return jobLiveData
    }

    suspend fun checkCardAvailability(cardId: String, result: MutableLiveData<*>) =
        app.viewmodel.checkCardAvailability(this, this, cardId, Ref.ObjectRef<Any>().apply { element = result })
}
