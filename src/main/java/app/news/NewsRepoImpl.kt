/*
 * Fetches one news item from the remote service and hides it when its id matches the id stored
 * locally through the DAO. getNews turns an HTTP error, a null body, null data, an ignored id or
 * any thrown exception into a Failure, and it returns a Success only for a present item that is
 * not ignored. ignoreNews writes through the same DAO that getNews reads, so an id stored there
 * hides matching items on later getNews calls.
 */
package app.news

import app.result.Resource
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsEntity
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import co.th.udrinkidrive.datasource.remote.services.NewsService
import co.th.udrinkidrive.util.ResponseError

import com.google.gson.Gson

import timber.log.Timber

class NewsRepoImpl (
    private val localIgnoreSetting: IgnoreNewsDAO,
    private val remoteNews: NewsService
) : NewsRepo{

    override suspend fun getNews(): Resource<NewsResponse> {

        return try {


            val response = remoteNews.getNewsEvent()

            // The error body can be read only once, so it is kept for the failure result
            val errorBody = response.errorBody()?.string()

            // On failure body() is null, so the JSON part of this log prints null.
            Timber.d("${response} ${Gson().toJson(response.body())} ${errorBody}" )

            // The error text is used when it exists; otherwise the status code is used, so a 404
            // with no error body gives ResponseError("404").
            if (!response.isSuccessful){
                Resource.Failure(
                    errorBody?.let {
                        ResponseError(it)
                    } ?: ResponseError(response.code().toString())
                )
            }else{

                // A successful status can still come with no body.
                val body = response.body() ?: return Resource.Failure(
                    ResponseError("ERROR_EMPTY_BODY")
                )

                // This null return is what makes the !! on body.data below hold.
                body.data ?: return Resource.Failure(
                    ResponseError("ERROR_RESPONSE_RESULT_0")
                )

                // Only a match with the single stored id hides the item, and it does so with a
                // Failure rather than an empty Success.
                localIgnoreSetting.getIgnoreNewsId()?.let {
                    if (it == body.data!!._id){
                        return Resource.Failure(
                            ResponseError("THIS_ID_IS_NOT_ALLOW_TO_SHOW_ANYMORE")
                        )
                    }
                }

                Resource.Success(body )
            }

        }catch (e : Exception){
            // Any exception, including network errors, is returned as a Failure instead of being
            // thrown to the caller.
            Resource.Failure(e)
        }


    }

    /**
     * Stores the id without calling the remote service, so the effect shows only in later getNews
     * results.
     */
    override suspend fun ignoreNews(newsId: String) {
        val ignoreEntity = IgnoreNewsEntity(
            ignoreId =  newsId
        )
        localIgnoreSetting.insert(ignoreEntity)
        return
    }
}
