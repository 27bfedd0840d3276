/*
 * Contact choices, each holding the string resource id of its label.
 */
package co.th.udrinkidrive.datasource.local.model.trip.contact

import app.udrinkidive.feed2us.com.customer.R

enum class ContactpersonType(val value: Int) {
    MYSELF(R.string.contact_myself),
    CONTACT(R.string.contact_contact),
}
