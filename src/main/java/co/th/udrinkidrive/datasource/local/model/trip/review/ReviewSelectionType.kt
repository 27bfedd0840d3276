/*
 * Lists the review tags a user can pick. Each tag carries a label string resource, one drawable
 * for the picked state, another for the unpicked state, and a params string. A ReviewSelection
 * wraps one tag with its isSelect flag, so the view can choose the active or inactive drawable
 * from that flag.
 */
package co.th.udrinkidrive.datasource.local.model.trip.review

import app.udrinkidive.feed2us.com.customer.R

/**
 * display is a string resource id, and active and inactive are drawable resource ids, so all three
 * must be resolved through Android resources before they are shown.
 */
enum class ReviewSelectionType(
  val display: Int,
  val active: Int,
  val inactive: Int,
  val params: String
) {

  /**
   * The six BAD_ entries come first. Ordinals follow the order of declaration, so reordering the
   * entries changes values() order and ordinal numbers.
   */
  BAD_DIRECTION(R.string.review_bad_direction, R.drawable.ic_baddirection_active,
    R.drawable.ic_baddirection_inactive, ""),
  BAD_DRIVING(
    R.string.review_bad_driving, R.drawable.ic_baddriving_active,
    R.drawable.ic_baddriving_inactive, ""
  ),
  BAD_KNOWLEDGE(R.string.review_bad_knowledge, R.drawable.ic_badknowledge_active,
    R.drawable.ic_badknowledge_inactive, ""),
  BAD_MANNER(R.string.review_bad_manner, R.drawable.ic_badmanner_active,
    R.drawable.ic_badmanner_inactive, ""),
  BAD_UNIFORM(R.string.review_bad_uniform, R.drawable.ic_baduniform_active,
    R.drawable.ic_baduniform_inactive, ""),
  BAD_LATE(R.string.review_bad_late, R.drawable.ic_late_active,
    R.drawable.ic_late_inactive, ""),

  /**
   * The six GOOD_ entries follow the BAD_ ones in ordinal order.
   */
  GOOD_AMENTITY(R.string.review_good_amentity, R.drawable.ic_amentity_active,
    R.drawable.ic_amentity_inactive, ""),
  GOOD_CAREXPERT(R.string.review_good_carexpert, R.drawable.ic_carexpert_active,
    R.drawable.ic_carexpert_inactive, ""),
  GOOD_CONVERSATION(R.string.review_good_conversation, R.drawable.ic_conversation_active,
    R.drawable.ic_conversation_inactive, ""),
  GOOD_DIRECTION(R.string.review_good_direction, R.drawable.ic_direction_active,
    R.drawable.ic_direction_inactive, ""),
  GOOD_MANNER(R.string.review_good_manner, R.drawable.ic_good_manner_active,
    R.drawable.ic_good_manner_inactive, ""),
  GOOD_UNIFORM(R.string.review_good_uniform, R.drawable.ic_uniform_active,
    R.drawable.ic_uniform_inactive, "")
}
