/*
 * Pairs a review tag with a flag that records whether the user has picked it.
 */
package co.th.udrinkidrive.datasource.local.model.trip.review

class ReviewSelection(var isSelect: Boolean, var type: ReviewSelectionType)
