/*
 * Builds the Retrofit TripService proxy. It uses an OkHttp client with 120-second connect, read
 * and write timeouts and converts bodies with Gson.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.TripService
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object TripServiceDefinition : Function2<Scope, DefinitionParameters, TripService> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripService {
        val httpBuilder = OkHttpClient.Builder().apply {
            this.connectTimeout(120, TimeUnit.SECONDS)
            this.readTimeout(120, TimeUnit.SECONDS)
            this.writeTimeout(120, TimeUnit.SECONDS)
        }

        val builder = Retrofit.Builder().apply {
            // The base URL comes from the udid.backend system property, falling back to the trip
            // host. Retrofit throws at build time unless the URL ends in a slash.
            this.baseUrl(System.getProperty("udid.backend", "https://trip-v2.api.backend.example/"))
            this.addConverterFactory(GsonConverterFactory.create())
            this.client(httpBuilder.build())
        }

        return builder.build().create(TripService::class.java)
    }
}
