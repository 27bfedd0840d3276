/*
 * Declares no endpoints, so a Retrofit proxy of it offers no calls.
 */
package co.th.udrinkidrive.datasource.remote.services

interface RewardServices {
}
