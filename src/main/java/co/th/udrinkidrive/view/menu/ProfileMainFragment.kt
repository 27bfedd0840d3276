/*
 * Shows the user's profile summary and sends taps on to other profile screens. Once the view
 * exists, onActivityCreated observes two ProfileViewModel streams. It fills the name, level, photo
 * and distance fields from the profile value and sizes the donut ring from the star level. Each
 * tappable view gets a ClickHandler holding an integer code and this fragment, and the handler's
 * when block picks navigation, a logout confirmation dialog or closing the activity.
 */
package co.th.udrinkidrive.view.menu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.profile.ProfileResponse
import app.profile.click.CancelDialogListener
import app.profile.click.LogoutClickListener
import app.result.Resource
import app.viewmodel.LoginViewModel
import app.viewmodel.ProfileViewModel
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_profile_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMainFragment : Fragment() {

    private val profileViewModel by viewModel<ProfileViewModel>()
    /**
     * Both view models come from Koin's viewModel delegate, scoped to this fragment;
     * loginViewModel is public, so code holding the fragment can reach it.
     */
    val loginViewModel by viewModel<LoginViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        profileViewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and do not pile up if the view is created again.
            loadProfile().observe(viewLifecycleOwner, ProfileResponseObserver)
            profile.observe(viewLifecycleOwner) {
                // Null parts become empty strings joined by a space, so first name "Ann" with no
                // last name shows "Ann ".
                tv_pro_name.text =
                    "${it?.first_name ?: ""} ${it?.last_name ?: ""}"

                tv_level_name.text =
                    it?.level_name ?: "Standard"

                // The photo is loaded only when image_url is non-null; Glide shows
                // ic_profile_default if the load fails.
                it?.image_url?.let {
                    Glide.with(requireContext()).load(it).error(R.drawable.ic_profile_default)
                        .into(img_logo_profile)

                }

                var point_km = it?.point_km?.toInt()
                var level = it?.star_number?.toInt()

                // The distance text, remaining-km text and ring are set only when both point_km
                // and star_number are present; otherwise they keep their earlier values.
                if (point_km != null && level != null) {
                    tv_exp.text = "$point_km"

                    // Remaining distance is the star level's threshold minus point_km, so star 1
                    // with 100 km gives 375 - 100 = 275. Star 5 gives 0, and any unlisted star,
                    // such as 2, gives -point_km.
                    var point_to_reach = when (level) {
                        0 -> 125.minus(point_km)
                        1 -> 375.minus(point_km)
                        3 -> 1200.minus(point_km)
                        5 -> 0
                        else -> 0.minus(point_km)
                    }

                    tv_point_km.text =
                        "${point_to_reach} km to reach next level"

                    var next_level = when (level) {
                        0 -> 125
                        1 -> 375
                        3 -> 1200
                        5 -> 0
                        else -> 0
                    }

                    // Star 5 and unlisted stars have threshold 0, so the ring is drawn full with
                    // max 1 and progress 1; otherwise star 1 with 100 km draws 100 of 375.
                    if (next_level == 0) {
                        donut_progress.apply {
                            setMax(1)
                            setProgress(1)
                        }
                    } else {
                        donut_progress.apply {
                            setMax(next_level)
                            setProgress(point_km)
                        }
                    }
                }
            }

        }

        // Codes 1 to 5 open the detail, reward, payment, history and about-us screens; code 6
        // closes the activity, and code 0 asks to confirm logout.
        img_profile.setOnClickListener(ClickHandler(1,this))
        lv_reward.setOnClickListener(ClickHandler(2,this))
        lv_payment.setOnClickListener(ClickHandler(3,this))
        lv_history.setOnClickListener(ClickHandler(4,this))
        lv_about_us.setOnClickListener(ClickHandler(5,this))

        activity?.let {
            // This callback is enabled from the start, so while the view lives, back presses skip
            // the navigation back stack and close the host activity with the slide-out animation.
            it.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    activity?.finish()
                    activity?.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
                }
            })
        }

        image_back.setOnClickListener(ClickHandler(6,this))
        lv_logout.setOnClickListener(ClickHandler(0,this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //Profile
    object ProfileResponseObserver : Observer<Resource<ProfileResponse>> {
        override fun onChanged(it: Resource<ProfileResponse>?) {
            if (it is Resource.Success) {
                it.data?.let {
                    it.data
                }
            } else if (it is Resource.Failure) {

            }
        }
    }

    /** Unknown codes do nothing. */
    class ClickHandler(private val action: Int, private val fragment: ProfileMainFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // The yes/no dialog cannot be cancelled, so the back key and outside taps do
                    // not close it, and only the two button listeners act.
                    val dialog = Dialog(fragment.requireContext(),R.style.MyDialogTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_yes_no)
                    dialog.setCancelable(false)
                    // A transparent window background leaves only the dialog_yes_no content drawn.
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    val text_confirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
                    val text_sub_confirm = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
                    val confirm = dialog.findViewById<Button>(R.id.bt_confirm)
                    val cancel = dialog.findViewById<Button>(R.id.bt_cancel)
                    text_sub_confirm.text = fragment.resources.getString(R.string.pop_logout_sub_topic)
                    // Each listener gets a new Ref.ObjectRef whose element is this dialog; the
                    // logout listener also gets the fragment.
                    confirm.setOnClickListener(LogoutClickListener(fragment, kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }))
                    cancel.setOnClickListener(CancelDialogListener(kotlin.jvm.internal.Ref.ObjectRef<Dialog>().also { it.element = dialog }))
                    dialog.show()
                }
                1 -> {
                    // shared-element extras are built here but not passed to navigate
                    val extras = FragmentNavigatorExtras(
                        fragment.img_logo_profile
                            to "profileImage"
                    )
                    fragment.findNavController().navigate(R.id.action_profileMainFragment_to_profileDetailFragment,null,null,null)
                }
                2 -> {
                    // The donut view is paired with the transition name "donutProgress" and passed
                    // as extras, so the reward screen can share it as a shared element.
                    val extras = FragmentNavigatorExtras(
                        fragment.donut_progress
                            to "donutProgress"
                    )
                    fragment.findNavController().navigate(R.id.action_profileMainFragment_to_profileRewardFragment,null,null,extras)
                }
                3 -> fragment.findNavController().navigate(R.id.action_profileMainFragment_to_profilePaymentFragment)
                4 -> fragment.findNavController().navigate(R.id.action_profileMainFragment_to_profileHistoryFragment)
                5 -> fragment.findNavController().navigate(R.id.action_profileMainFragment_to_profileAboutUsFragment)
                6 -> {
                    // Same exit as the back-press callback. With no attached activity, both calls
                    // do nothing.
                    fragment.activity?.finish()
                    fragment.activity?.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
                }
            }
        }

    }

}
