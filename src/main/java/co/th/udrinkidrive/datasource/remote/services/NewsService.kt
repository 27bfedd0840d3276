package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import w.Response
import w.j0.GET

interface NewsService {

    /**
     * Plain GET that sends no token and no parameters.
     */
    @GET("/api/advertises")
    suspend fun getNewsEvent(): Response<NewsResponse>
}
