/*
 * Collects the remote-service definitions into one Koin module. Each entry is registered as a
 * single, so the container builds it on first request and reuses it afterwards. With a null
 * qualifier, the instance is looked up by its type alone.
 */
package app.di

import org.koin.dsl.module

object ServiceModule {
    /**
     * There are eight single entries, and the last three use the card, payment-card and news
     * providers. A second definition for any of these types in another module would collide,
     * because override is off.
     */
    private val ServiceDefinitions: org.koin.core.module.Module.() -> Unit = {

        single(
            definition = AuthServiceDefinition,
            qualifier = null
        )

        single(
            definition = OtpServiceDefinition,
            qualifier = null
        )

        single(
            definition = TripServiceDefinition,
            qualifier = null
        )

        single(
            definition = ProfileServiceDefinition,
            qualifier = null
        )

        single(
            definition = RewardServiceDefinition,
            qualifier = null
        )

        single(
            definition = CardServiceProvider,
            qualifier = null
        )

        single(
            definition = CardOmiseServiceProvider,
            qualifier = null
        )

        single(
            definition = NewsServiceProvider,
            qualifier = null
        )
    }

    /**
     * Since createdAtStart is false, no client is built until something first asks for it.
     */
    val module: org.koin.core.module.Module = module(
        createdAtStart = false,
        override = false,
        moduleDeclaration = ServiceDefinitions
    )
}
