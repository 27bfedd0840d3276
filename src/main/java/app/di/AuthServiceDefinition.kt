/*
 * Builds the Retrofit AuthService that Koin hands out. An OkHttp client with fixed timeouts is
 * wrapped in a Retrofit instance that uses Gson for bodies, and Retrofit then generates the
 * interface proxy.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.AuthService
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AuthServiceDefinition : Function2<Scope, DefinitionParameters, AuthService> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AuthService {
        val httpBuilder = OkHttpClient.Builder().apply {
            // Connect, read and write each give up after 120 seconds, so a stalled call ends in a
            // timeout exception instead of hanging.
            this.connectTimeout(120, TimeUnit.SECONDS)
            this.readTimeout(120, TimeUnit.SECONDS)
            this.writeTimeout(120, TimeUnit.SECONDS)
        }

        val builder = Retrofit.Builder().apply {
            // The udid.backend system property overrides the default host when set. Retrofit
            // rejects a base URL that does not end in a slash.
            this.baseUrl(System.getProperty("udid.backend", "https://trip-v2.api.backend.example/"))
            this.addConverterFactory(GsonConverterFactory.create())
            this.client(httpBuilder.build())
        }

        return builder.build().create(AuthService::class.java)
    }
}
