/*
 * Builds the CardServices API client. It uses an OkHttp client with 120-second timeouts and Gson
 * conversion, and the base address is the udid.backend system property or the trip API host.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.CardServices
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object CardServiceProvider : (Scope, DefinitionParameters) -> CardServices {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardServices {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(120, TimeUnit.SECONDS)
        httpClient.readTimeout(120, TimeUnit.SECONDS)
        httpClient.writeTimeout(120, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
        // This default differs from the payment provider's. Once udid.backend is set, though, both
        // card clients and the news client share one host, and the value needs a trailing "/".
        retrofit.baseUrl(System.getProperty("udid.backend", "https://trip-v2.api.sample-host.example/"))
        retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        retrofit.client(httpClient.build())
        return retrofit.build().create(CardServices::class.java)
    }
}
