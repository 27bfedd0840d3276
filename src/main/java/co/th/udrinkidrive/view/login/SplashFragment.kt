/*
 * Splash screen that loads the profile once its view exists and reacts to the result by starting a
 * countdown timer. A successful result also shows a non-cancelable loading dialog first. The
 * result observer replaces the timer, onPause cancels it and onResume restarts it, so the
 * countdown runs only while the fragment is resumed.
 */
package co.th.udrinkidrive.view.login

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.udrinkidive.feed2us.com.customer.R
import app.login.callbacks.SplashImageTimer
import app.login.callbacks.SplashNavigationTimer
import app.result.Resource
import app.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    private val profileViewModel: ProfileViewModel by viewModel()
    /**
     * Null until the first result arrives, so onPause and onResume do nothing before then.
     */
    private var countDownTimer: CountDownTimer? = null

    private var loadingDialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog is built before observing starts, so a Success delivered right away finds it
        // ready to show.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading_splash)
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_loading, container, false)
    }

    private fun observeData() {
        // The LiveData is bound to the view lifecycle, so results arrive only while the view is at
        // least started, and the observer is removed when the view is destroyed.
        profileViewModel.loadProfile().observe(viewLifecycleOwner, LoadingStateObserver(this))

    }

    /**
     * This class is nested, not inner, so it reaches the fragment's private fields through the
     * reference it holds. Results other than Success or Failure are ignored.
     */
    class LoadingStateObserver(val fragment: SplashFragment) : Observer<Resource<*>> {
        override fun onChanged(result: Resource<*>) {
            when (result) {
                is Resource.Success<*> -> {
                    fragment.apply {
                        // Cancels any earlier timer before the field is overwritten, so a repeated
                        // result does not leave a second countdown running.
                        countDownTimer?.cancel()
                        loadingDialog?.show()
                        countDownTimer = SplashNavigationTimer(
                                this@LoadingStateObserver,
                                1000,
                                500
                        )
                    }
                    fragment.countDownTimer?.start()
                }
                is Resource.Failure -> {
                    fragment.apply {
                        countDownTimer?.cancel()
                        countDownTimer = SplashImageTimer(
                                this@LoadingStateObserver,
                                1000,
                                500
                        )
                    }
                    fragment.countDownTimer?.start()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A CountDownTimer cannot pause, so onResume later starts the countdown again from its
        // full length.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A timer started before the first resume is stopped first, so only one countdown runs.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onStop() {
        // The dialog is hidden whenever the fragment stops, and it comes back only when a Success
        // result is delivered again.
        loadingDialog?.dismiss()
        super.onStop()
    }

}
