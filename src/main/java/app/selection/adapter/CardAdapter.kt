/*
 * Shows saved payment methods as masked card rows, each with a brand icon and a border that marks
 * the selected entry. onCreateViewHolder inflates the row layout, and CardViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the SelectedCard at that position.
 * Clicks are not wired here: CardClickBinder reports row taps through the nested
 * OnItemClickListener, and the caller owns the cards list and every isSelect flag.
 */
package app.selection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.card.SelectedCard
import io.github.florent37.shapeofview.shapes.RoundRectView

class CardAdapter (val context: Context, var cards : ArrayList<SelectedCard>) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = cards[position]

        // Only the stored card_num is appended after the fixed mask, so a card_num of 1234 shows
        // as **** **** **** 1234.
        holder.cardNumber.setText("**** **** **** " + item.card_num)
        // The brand text is shown as stored, but the icon match below lowercases it first, so
        // VISA, Visa and visa all pick the visa icon.
        holder.paymentType.text = item.brand

        // Pick the icon by brand; cash has no card number to show
        when(item.brand.lowercase()){
            "visa" -> {
                holder.cardType.setImageResource(R.drawable.ic_visa_black)
            }
            "mastercard" -> {
                holder.cardType.setImageResource(R.drawable.ic_mastercard)
            }
            "cash" -> {
                holder.cardType.setImageResource(R.drawable.ic_cash_black)
                holder.cardNumber.setText("")
            }
        }

        // The border color is set on every bind, in both branches, so a recycled row never keeps
        // the previous item's highlight.
        if (item.isSelect){
            holder.background.setBorderColor(ContextCompat.getColor(context,R.color.blue))
        } else{
            holder.background.setBorderColor(ContextCompat.getColor(context,R.color.gray))
        }
    }


    override fun getItemCount(): Int  = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_selected_card, parent, false)
        return CardViewHolder(view)
    }

    class  CardViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val cardType = view.findViewById<ImageView>(ViewIds.img_card_type)
        val cardNumber = view.findViewById<MyTextViewFonts>(ViewIds.tv_card_number)
        val background = view.findViewById<RoundRectView>(ViewIds.rnd_bg)
        val paymentType = view.findViewById<MyTextViewFonts>(ViewIds.tv_payment_type)
    }

    interface OnItemClickListener {
        fun onItemClick(position : Int, view: View)
    }
}
