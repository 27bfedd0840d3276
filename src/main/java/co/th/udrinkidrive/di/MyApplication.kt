/*
 * Sets up the app when its process starts: Firebase is initialized first, then Koin is started
 * with this application as the Android context. Four module sets are registered, so later
 * injections such as view models can find their dependencies.
 */
package co.th.udrinkidrive.di

import android.app.Application
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import app.di.AppModules
import app.di.DatabaseModule
import app.di.ViewModelModule
import app.di.ServiceModule

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // startKoin calls invoke once. It binds the application context before the modules are
        // registered.
        class KoinModuleConfigurer : (KoinApplication) -> Unit{
            override fun invoke(koinApplication: KoinApplication) {
                koinApplication.androidContext(this@MyApplication)
                koinApplication.modules(listOf(ServiceModule.module
                    ,DatabaseModule.module
                    ,AppModules.module
                    ,ViewModelModule.module))
            }

        }
        startKoin(appDeclaration = KoinModuleConfigurer())
    }

}
