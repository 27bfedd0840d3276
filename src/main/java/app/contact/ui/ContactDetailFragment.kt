/*
 * Lets the user type a friend's name and phone, and stores them in the tripDetail of the
 * TripViewModel obtained through sharedViewModel, the same way ContactMainFragment gets the
 * TripViewModel whose tripDetail it shows on resume. The fields are blanked whenever tripDetail
 * has neither a name nor a phone, both at activity creation and on every resume, so a cleared
 * choice leaves no old text behind. Confirm saves only when both fields are non-empty and then
 * sets selectedHourLiveData to 0. Back tries to hide the keyboard and calls postHour(0) without
 * saving.
 */
package app.contact.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import app.viewmodel.TripViewModel
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactDetailFragment : Fragment() {

    private val viewModel: TripViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Because of &&, the fields are cleared only when both values are null; a null tripDetail
        // makes both safe calls null, so the fields are cleared then too.
        if(viewModel.tripDetail?.customer_name == null && viewModel.tripDetail?.phone == null){
            requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_phone).setText("")
            requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_name).setText("")

        }

      requireView().findViewById<MyButtonFontsBold>(ViewIds.bt_contact_friend_confirm).setOnClickListener {
          if(requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_name).text.toString().isNotEmpty()){
              if(requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_phone).text.toString().isNotEmpty()){

                  // currentFocus!! throws when no view has focus; the catch swallows that and any
                  // other failure, so saving goes on even if the keyboard stays open.
                  try {
                      val inputMethodManager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                      inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0) //hide keyboard
                  } catch (e: Exception) {
                      // keyboard could not be hidden
                  }

                  // Values are stored as typed, with no trimming; if tripDetail is null the two
                  // assignments are skipped, but selectedHourLiveData is still set.
                  val name = requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_name).text.toString()
                  val phone = requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_phone).text.toString()
                  viewModel.tripDetail?.customer_name = name
                  viewModel.tripDetail?.phone = phone
                  // Setting value directly needs the main thread, which is where click listeners
                  // run.
                  viewModel.selectedHourLiveData.value = 0
              }
          }
      }

        requireView().findViewById<ImageView>(ViewIds.bt_back_contact_main).setOnClickListener {
            try {
                val inputMethodManager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0) //hide keyboard
            } catch (e: Exception) {
                // keyboard could not be hidden
            }
            // Runs whether or not the keyboard could be hidden, and writes nothing from the fields
            // into tripDetail.
            viewModel.postHour(0)

        }
    }
    /**
     * Repeats the clear from onActivityCreated, so coming back after the main screen nulled
     * tripDetail's name and phone shows empty fields.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.tripDetail?.customer_name == null && viewModel.tripDetail?.phone == null){
            requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_phone).setText("")
            requireView().findViewById<MyEdittextFonts>(ViewIds.et_contact_friend_name).setText("")

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
