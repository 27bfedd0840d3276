/*
 * Countdown timer whose ticks do nothing. On finish it navigates from the splash fragment to the
 * main login fragment, passing the loading image as a shared element named "profile".
 */
package app.login.callbacks

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.resources.ViewIds
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.login.SplashFragment

class SplashImageTimer(
    private val owner: SplashFragment.LoadingStateObserver,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Posting to the fragment's view runs navigation on its message queue; if the view is
        // already gone, nothing is posted.
        owner.fragment.view?.post {
            val imgView = owner.fragment.view?.findViewById<ImageView>(ViewIds.image_loading)
            // The image view is passed on as the shared element as it is, even when missing
            @Suppress("UNCHECKED_CAST")
            val extras = FragmentNavigatorExtras((imgView to "profile") as Pair<View, String>)
            val navigator = owner.fragment.findNavController()
            // Navigates only while the splash screen is still current, so a late finish does not
            // navigate from another destination.
            if (navigator.currentDestination?.id == R.id.splashFragment) {
                navigator.navigate(R.id.action_splashFragment_to_loginMainFragment, null, null, extras)
            }
        }
    }

}
