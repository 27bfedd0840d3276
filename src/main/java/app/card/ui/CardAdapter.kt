/*
 * Shows saved payment cards in a RecyclerView, drawing the first row as a fixed cash-style card
 * and each later row as a swipe-to-reveal card with a delete area. getItemViewType returns a
 * layout resource id, which onCreateViewHolder inflates and maps to a holder class, and which
 * onBindViewHolder uses to decide how to fill the row. Both row kinds mask the number, pick a
 * brand icon and toggle the default marker, and they forward taps to the CardActionListener.
 * binderHelper keeps each swipe row's open state keyed by card id.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class CardAdapter(
    val context: Context?,
    var cards: ArrayList<CardEntity>,
    var listener: CardActionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks fired by the rows: onCardClick comes from tapping the number, and onCardDelete
     * comes only from a swipe row's delete area.
     */
    interface CardActionListener {
        fun onCardClick(card: CardEntity)
        fun onCardDelete(card: CardEntity)
    }

    /**
     * Keeps the open or closed state of each swipe row by card id, so a recycled view shows the
     * state of the card it now holds.
     */
    val binderHelper = ViewBinderHelper()

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type depends on position alone, so position 0 always takes the cash branch,
        // whatever that card's brand is.
        when (getItemViewType(position)) {
            R.layout.adapter_card_cash -> {
                val cashViewHolder = holder as CashCardViewHolder
                val card = cards[position]
                // context and listener are nullable properties, but binding needs both; if either
                // is null, a NullPointerException is thrown here.
                val context = this.context!!
                val listener = this.listener!!

                // Shows three masked groups followed by card_num, e.g. a card_num of 1234 gives
                // "**** **** **** 1234".
                cashViewHolder.cardNumberView.text = StringBuilder("**** **** **** ").append(card.card_num).toString()

                // The brand is matched after lowercasing, so "VISA" and "Visa" both get the visa
                // icon.
                when (card.brand.lowercase()) {
                    "visa" -> {
                        cashViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_visa)
                    }
                    "mastercard" -> {
                        cashViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_mastercard)
                    }
                    "cash" -> {
                        cashViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_cash_white)

                        // For cash, the fixed label replaces the masked number set just above.
                        cashViewHolder.cardNumberView.text = context.getString(R.string.info_credit_cash)
                    }
                }

                // Visibility is set in both branches because holders are recycled and may still
                // carry the previous card's marker.
                if(card.isDefault)
                    cashViewHolder.activeView.visibility = View.VISIBLE
                else
                    cashViewHolder.activeView.visibility = View.GONE

                // A new listener is set on each bind and replaces the earlier one, so a tap
                // reports the card bound now.
                cashViewHolder.cardNumberView.setOnClickListener(CardItemClickListener(listener, card))
            }
            R.layout.adapter_card_list -> {
                val swipeViewHolder = holder as SwipeCardViewHolder
                val card = cards[position]
                val context = this.context!!
                val listener = this.listener!!

                // With open-only-one on, opening one row closes any other open row.
                binderHelper.setOpenOnlyOne(true)
                // Binding by card.id puts this card's saved open or closed state back onto the
                // recycled swipe layout.
                binderHelper.bind(swipeViewHolder.swipeLayout, card.id)

                swipeViewHolder.cardNumberView.text = StringBuilder("**** **** **** ").append(card.card_num).toString()

                when (card.brand.lowercase()) {
                    "visa" -> {
                        swipeViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_visa)
                    }
                    "mastercard" -> {
                        swipeViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_mastercard)
                    }
                    "cash" -> {
                        swipeViewHolder.cardTypeIcon.setImageResource(R.drawable.ic_cash_white)

                        swipeViewHolder.cardNumberView.text = context.getString(R.string.info_credit_cash)
                    }
                }

                if(card.isDefault)
                    swipeViewHolder.activeView.visibility = View.VISIBLE
                else
                    swipeViewHolder.activeView.visibility = View.GONE

                // Both lambdas capture this bind's card and replace any listener left on a reused
                // view.
                swipeViewHolder.cardNumberView.setOnClickListener {
                    listener.onCardClick(card)
                }

                swipeViewHolder.deleteLayout.setOnClickListener {
                    listener.onCardDelete(card)
                }
            }
        }
    }

    /**
     * viewType is itself a layout id, so it is inflated directly; parent supplies layout params,
     * and the view is not attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return when(viewType) {
            R.layout.adapter_card_cash -> {
                CashCardViewHolder(view)
            }
            R.layout.adapter_card_list -> {
                SwipeCardViewHolder(view)
            }
            else -> {
                // getItemViewType only yields the two layouts above; any other id fails at once.
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first row uses the cash layout, all others the swipeable card layout
        return if(position == 0) R.layout.adapter_card_cash else R.layout.adapter_card_list
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree.
     */
    class CashCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardTypeIcon: ImageView = itemView.findViewById(ViewIds.img_card_type)
        val cardNumberView: MyButtonFonts = itemView.findViewById(ViewIds.tv_card_number)
        val activeView: MyTextViewFonts = itemView.findViewById(ViewIds.tv_active)
    }

    /**
     * Holds the same views as the cash row, plus the swipe container and the delete area that
     * swiping reveals.
     */
    class SwipeCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val swipeLayout: SwipeRevealLayout = itemView.findViewById(ViewIds.swipe_layout)
        val cardTypeIcon: ImageView = itemView.findViewById(ViewIds.img_card_type)
        val cardNumberView: MyButtonFonts = itemView.findViewById(ViewIds.tv_card_number)
        val activeView: MyTextViewFonts = itemView.findViewById(ViewIds.tv_active)
        val deleteLayout: FrameLayout = itemView.findViewById(ViewIds.cl_delete)
    }
}
