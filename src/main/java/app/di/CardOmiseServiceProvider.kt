/*
 * Builds the CardOmiseServices API client. It uses an OkHttp client with 120-second connect, read
 * and write timeouts and Gson for JSON bodies. The base address comes from the udid.backend system
 * property, or the payment host when that property is unset.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.CardOmiseServices
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object CardOmiseServiceProvider : (Scope, DefinitionParameters) -> CardOmiseServices {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardOmiseServices {
        val httpClient = OkHttpClient.Builder()
        // A request that stalls longer than 120 seconds in any of these phases fails with a
        // timeout.
        httpClient.connectTimeout(120, TimeUnit.SECONDS)
        httpClient.readTimeout(120, TimeUnit.SECONDS)
        httpClient.writeTimeout(120, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
        // The card and news providers read the same property, so setting it redirects them as
        // well. Any value must end in "/" or Retrofit rejects it.
        retrofit.baseUrl(System.getProperty("udid.backend", "https://service-payment.sample-host.example/"))
        retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        retrofit.client(httpClient.build())
        return retrofit.build().create(CardOmiseServices::class.java)
    }
}
