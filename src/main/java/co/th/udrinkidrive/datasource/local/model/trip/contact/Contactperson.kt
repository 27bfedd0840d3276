/*
 * Pairs a ContactpersonType with a mutable selection flag.
 */
package co.th.udrinkidrive.datasource.local.model.trip.contact

class Contactperson(var isSelect: Boolean, var type: ContactpersonType)
