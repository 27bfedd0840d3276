/*
 * Lists gender choices, each with a string resource id, a plain label and a dropdown number, which
 * is null for ANY and UNDEFINED.
 */
package co.th.udrinkidrive.datasource.local.model.trip.gender

import app.udrinkidive.feed2us.com.customer.R

enum class Gender(val value: Int, val _name: String, val dropdown: Int?) {
  ANY(R.string.info_any, "Any", null),
  MALE(R.string.info_any_male, "Male", 2),
  FEMALE(R.string.info_any_female, "Female",1),
  UNDEFINED(R.string.gender_undefined, "undefine", null)
}
