/*
 * Runs when a card deletion is confirmed from ProfilePaymentFragment. It closes the confirm
 * dialog, shows loading, starts deleteCard in the card view model's scope, and watches a fresh
 * LiveData for the result. Any result hides the loading dialog; only a success lowers the
 * fragment's cardCount by one, and a null count stays null.
 */
package app.card.ui

import android.app.Dialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.result.Resource
import app.viewmodel.deleteCard
import co.th.udrinkidrive.datasource.local.entity.card.CardEntity
import co.th.udrinkidrive.view.menu.payment.ProfilePaymentFragment
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch

class CardDeleteClickListener(
    val fragment: ProfilePaymentFragment,
    val confirmDialog: ObjectRef<Dialog>,
    val card: CardEntity
) : View.OnClickListener {
    override fun onClick(it: View) {

        confirmDialog.element!!.dismiss()

        fragment.loadingDialog?.show()

        val cardViewModel = fragment.cardViewModel

        val card_id = card.id
        val viewResult = ObjectRef<MutableLiveData<Resource<*>>>()
        viewResult.element = MutableLiveData()

        // deleteCard gets the same LiveData instance, wrapped in a new ObjectRef, so the result it
        // posts reaches the observer below.
        cardViewModel.launch { deleteCard(this, cardViewModel, card_id, ObjectRef<Any>().also { it.element = viewResult.element }) }

        // Observation is tied to the fragment's view lifecycle and stops when that view is
        // destroyed.
        viewResult.element!!.observe(fragment.viewLifecycleOwner, object : Observer<Resource<*>> {
            override fun onChanged(it: Resource<*>) {
                fragment.loadingDialog?.dismiss()

                if (it is Resource.Success<*>) {

                    val temp = fragment.cardCount
                    if (temp != null) {
                        fragment.cardCount = temp - 1
                    }
                }

            }
        })
    }
}
