package app.di

import co.th.udrinkidrive.datasource.remote.services.NewsService
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NewsServiceProvider : (Scope, DefinitionParameters) -> NewsService {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): NewsService {
        // This client is separate from the card clients, so these 120-second limits apply only to
        // NewsService.
        val httpClient = OkHttpClient.Builder()
        httpClient.a(120, TimeUnit.SECONDS)
        httpClient.b(120, TimeUnit.SECONDS)
        httpClient.c(120, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
        // Keep the trailing slash, because Retrofit's builder rejects base URLs without it.
        retrofit.baseUrl("http://manage-api.sample-host.example/")
        retrofit.addConverterFactory(w.i0.a.a.c())
        retrofit.client(httpClient.build())
        return retrofit.build().create(NewsService::class.java)
    }
}
