/*
 * Builds the NewsService API client. It uses an OkHttp client with 120-second connect, read and
 * write timeouts and Gson for JSON. The base address is the udid.backend system property, or the
 * management host when that property is unset.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.NewsService
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NewsServiceProvider : (Scope, DefinitionParameters) -> NewsService {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): NewsService {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(120, TimeUnit.SECONDS)
        httpClient.readTimeout(120, TimeUnit.SECONDS)
        httpClient.writeTimeout(120, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
        // The card providers read this same property, so one override moves all three clients to
        // the same host. An override must end in "/" for Retrofit to accept it.
        retrofit.baseUrl(System.getProperty("udid.backend", "http://manage-api.sample-host.example/"))
        retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        retrofit.client(httpClient.build())
        return retrofit.build().create(NewsService::class.java)
    }
}
