/*
 * Lists the user's saved cards and lets them add one, delete one or pick a default. In
 * onActivityCreated a CardAdapter is built over a list that the cardList observer refills in
 * place. Each emission notifies the adapter and restarts a refresh timer. Card taps call
 * cardViewModel.setDefaultCard, delete taps open a confirm dialog handled by
 * CardDeleteClickListener, and the add button starts CreditCardActivityResult. The list is loaded
 * during setup and again in every onResume.
 */
package co.th.udrinkidrive.view.menu.payment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import app.card.ui.AdapterRefreshTimer
import app.card.ui.CardAdapter
import app.card.ui.CardDeleteClickListener
import app.result.Resource
import app.viewmodel.CardViewModel
import app.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePaymentFragment : Fragment() {

    private val profileViewModel: ProfileViewModel by viewModel()
    /**
     * Size of the last emitted card list. It is null before the first emission and whenever the
     * emission itself is null.
     */
    var cardCount: Int? = null
    val cardViewModel: CardViewModel by viewModel()
    var loadingDialog: Dialog? = null
    private var refreshTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_payment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The add-card screen is a separate activity started without a result, so a new card
        // reaches this list through the reload in onResume when the user comes back.
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_add_card).setOnClickListener {
            val intent = Intent(activity, CreditCardActivityResult::class.java)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_in_left
            )

        }
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)

        // This is requested before the observer below is attached. The observer still gets the
        // result, because a LiveData hands its latest value to an observer once it becomes active.
        cardViewModel.loadCardList()

        // The adapter is given this same instance, so the observer must refill it in place rather
        // than create a new list, or the adapter would not see the new rows.
        val cardList = ArrayList<CardEntity>()
        val adapter = CardAdapter(
            requireContext(),
            cardList,
            object : CardAdapter.CardActionListener {
                override fun onCardDelete(data: CardEntity) {
                    showDeleteConfirmDialog(data)
                }

                override fun onCardClick(data: CardEntity) {
                    // Observed with viewLifecycleOwner, so results stop arriving once the view is
                    // destroyed; neither outcome changes the screen here.
                    cardViewModel.setDefaultCard(data.id).observe(viewLifecycleOwner, Observer {
                        when (it) {
                            is Resource.Success<*> -> {
                            }
                            is Resource.Failure -> {
                            }
                        }
                    })
                }
            }
        )
        val rvCardList = requireView().findViewById<RecyclerView>(R.id.rv_card_list)
        rvCardList.layoutManager = LinearLayoutManager(requireContext())
        rvCardList.adapter = adapter

        // Example: an emission of three cards clears the list, adds the three and sets cardCount
        // to 3. A null emission leaves the list empty and cardCount null.
        cardViewModel.cardList.observe(viewLifecycleOwner, Observer { cards ->
            cardList.clear()
            if (cards != null) {
                cardList.addAll(cards)
            }
            cardCount = cards?.size
            // The adapter is told at once, so a layout never meets rows it was not told of.
            adapter.notifyDataSetChanged()
            // Refresh the adapter shortly after the list has changed.
            refreshTimer?.cancel()
            refreshTimer = null
            // Each new emission cancels the pending timer first, so a burst of updates within 200
            // ms leads to a single delayed notifyDataSetChanged, 200 ms after the last one.
            refreshTimer = AdapterRefreshTimer(adapter, 200, 100)
            refreshTimer?.start()
        })

        requireView().findViewById<ImageView>(R.id.image_back).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it. Cancel only dismisses. The
     * confirm button is handed the fragment, this dialog inside an ObjectRef holder and the card,
     * and what happens next is up to CardDeleteClickListener.
     */
    private fun showDeleteConfirmDialog(entity: CardEntity) {
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_yes_no)
        dialog.setCancelable(false)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvConfirmTitle = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvConfirmSubTitle = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btnConfirm = dialog.findViewById<Button>(R.id.bt_confirm)
        val btnCancel = dialog.findViewById<Button>(R.id.bt_cancel)

        tvConfirmSubTitle.text = resources.getString(R.string.confirm_delete_card)
        btnConfirm.setOnClickListener(CardDeleteClickListener(this, kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }, entity))
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onActivityCreated on first display, and again each time the
        // screen returns from the add-card activity.
        cardViewModel.loadCardList()
    }
}
