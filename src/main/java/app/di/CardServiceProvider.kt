package app.di

import co.th.udrinkidrive.datasource.remote.services.CardServices
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object CardServiceProvider : (Scope, DefinitionParameters) -> CardServices {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CardServices {
        // Each service builds its own client, so these three 120-second limits apply only to
        // CardServices calls.
        val httpClient = OkHttpClient.Builder()
        httpClient.a(120, TimeUnit.SECONDS)
        httpClient.b(120, TimeUnit.SECONDS)
        httpClient.c(120, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
        // Retrofit rejects a base URL that does not end in a slash.
        retrofit.baseUrl("https://trip-v2.api.sample-host.example/")
        retrofit.addConverterFactory(w.i0.a.a.c())
        retrofit.client(httpClient.build())
        return retrofit.build().create(CardServices::class.java)
    }
}
