/*
 * Builds the Retrofit OTPServices proxy with Gson conversion over an OkHttp client whose connect,
 * read and write timeouts are 120 seconds each.
 */
package app.di

import co.th.udrinkidrive.datasource.remote.services.OTPServices
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object OtpServiceDefinition : Function2<Scope, DefinitionParameters, OTPServices> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): OTPServices {
        val httpBuilder = OkHttpClient.Builder().apply {
            this.connectTimeout(120, TimeUnit.SECONDS)
            this.readTimeout(120, TimeUnit.SECONDS)
            this.writeTimeout(120, TimeUnit.SECONDS)
        }
        val builder = Retrofit.Builder().apply {
            // Reads the same udid.backend property as the other service definitions, so setting it
            // sends OTP calls to that host as well. The SMS default applies only when the property
            // is unset.
            this.baseUrl(System.getProperty("udid.backend", "https://service-sms.backend.example/"))
            this.addConverterFactory(GsonConverterFactory.create())
            this.client(httpBuilder.build())
        }
        return builder.build().create(OTPServices::class.java)
    }
}
