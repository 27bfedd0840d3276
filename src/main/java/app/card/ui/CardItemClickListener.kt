/*
 * Forwards a tap to the listener's onCardClick with the card captured at construction.
 */
package app.card.ui

import android.view.View
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity

class CardItemClickListener(
    val listener: CardAdapter.CardActionListener,
    val card: CardEntity
) : View.OnClickListener {
    override fun onClick(view: View) {
        this.listener.onCardClick(this.card)
    }
}
