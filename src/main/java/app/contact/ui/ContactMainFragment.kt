/*
 * Shows a horizontal two-item choice between the customer and a contact, backed by a list this
 * fragment owns and shares by reference with ContactAdapter. onActivityCreated fills the list,
 * attaches the adapter and routes item clicks through ItemClickAttacher. onResume then works out
 * which item is selected from whether tripDetail holds a name or a phone, and shows or hides the
 * friend info block to match. Choosing item 0 clears the stored contact at once, while item 1 only
 * calls postHour(1) and leaves isSelect for onResume to set.
 */
package app.contact.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import app.viewmodel.TripViewModel
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.datasource.local.model.trip.contact.Contactperson
import co.th.udrinkidrive.datasource.local.model.trip.contact.ContactpersonType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactMainFragment : Fragment() {
    private val viewModel: TripViewModel by sharedViewModel()
    /**
     * Nullable because it is only built in onActivityCreated; calls through ?. do nothing before
     * then.
     */
    private var adapter: ContactAdapter? = null
    /**
     * The adapter holds this same instance, so changing isSelect here changes what the next bind
     * draws without setting a new adapter.
     */
    private val contacts = ArrayList<Contactperson>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.bt_back_contact_main).setOnClickListener {
            viewModel.postHour(-1)
        }

        // The field outlives the view, so clearing first keeps exactly two entries if
        // onActivityCreated runs again; the click handler relies on MYSELF at index 0 and CONTACT
        // at index 1.
        contacts.clear()
        contacts.add(Contactperson(true,ContactpersonType.MYSELF))
        contacts.add(Contactperson(false,ContactpersonType.CONTACT))
        adapter = ContactAdapter(requireContext(), contacts)
        requireView().findViewById<RecyclerView>(ViewIds.rv_contact_detail).apply {

            // setLayoutManager returns Unit, so let only makes the adapter assignment run after
            // the layout manager is set.
            setLayoutManager(
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            ).let {
                this.adapter = this@ContactMainFragment.adapter
            }

            // Each click first deselects both items; for position 1 nothing is reselected here, so
            // after the redraw both show gray until onResume sets the flags again.
            val itemClickListener = ContactAdapter.OnItemClickListener { position, view ->
                contacts.forEach {
                    it.isSelect = false
                }
                when (position) {
                    0 -> {
                        // Nulling both makes the null checks here in onResume and in
                        // ContactDetailFragment treat the trip as having no contact.
                        viewModel.tripDetail?.customer_name = null
                        viewModel.tripDetail?.phone = null
                        requireView().findViewById<LinearLayout>(ViewIds.lv_contact_friend_info).visibility =
                            View.GONE
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_name).text =
                            ""
                        requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_phone).text =
                            ""

                        contacts[position].isSelect = true
                    }
                    1 -> {
                        viewModel.postHour(1)
                    }
                }

                this@ContactMainFragment.adapter?.notifyDataSetChanged()
            }
            // Click handlers are attached to each child as it attaches, not set up in the adapter.
            this.addOnChildAttachStateChangeListener(ItemClickAttacher(this, itemClickListener))
        }
    }

    override fun onResume() {
        super.onResume()

        // Example: name null and phone "123" fails the && test, so the else branch shows the block
        // with an empty name and "123" and selects item 1.
        if(viewModel.tripDetail?.customer_name == null && viewModel.tripDetail?.phone == null ){

            requireView().findViewById<LinearLayout>(ViewIds.lv_contact_friend_info).visibility =
                View.GONE
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_name).text =
                ""
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_phone).text =
                ""
            // getOrNull skips the update when the list has fewer entries than the index.
            contacts.getOrNull(0)?.isSelect = true
            contacts.getOrNull(1)?.isSelect = false
        }else{
            requireView().findViewById<LinearLayout>(ViewIds.lv_contact_friend_info).visibility =
                View.VISIBLE
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_name).text =
                viewModel.tripDetail?.customer_name
            requireView().findViewById<MyTextViewFonts>(ViewIds.tv_contact_friend_phone).text =
                viewModel.tripDetail?.phone
            contacts.getOrNull(0)?.isSelect = false
            contacts.getOrNull(1)?.isSelect = true
        }
        // Redraws both items so their borders and text colours match the flags set above.
        adapter?.notifyDataSetChanged()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
