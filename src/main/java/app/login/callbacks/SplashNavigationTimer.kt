/*
 * Countdown timer that ignores ticks. On finish it starts MainActivityNew and finishes the current
 * activity; both steps are skipped when the fragment has no activity.
 */
package app.login.callbacks

import android.content.Intent
import android.os.CountDownTimer
import co.th.udrinkidrive.view.login.SplashFragment
import co.th.udrinkidrive.view.main.MainActivityNew

class SplashNavigationTimer(
    private val owner: SplashFragment.LoadingStateObserver,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        owner.fragment.activity?.startActivity(Intent(owner.fragment.activity, MainActivityNew::class.java))
        owner.fragment.activity?.finish()
    }
}
