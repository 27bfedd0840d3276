package app.viewmodel

import androidx.lifecycle.ViewModel
import app.news.NewsRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The passed-in context makes this view model its own coroutine scope.
 */
class NewsViewModel(override val coroutineContext: CoroutineContext, val newsRepo: NewsRepo) :
        ViewModel(), CoroutineScope
