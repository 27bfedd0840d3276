/*
 * Turns taps on the OTP keypad into edits of a ProfileOTPFragment's PIN. Each listener holds one
 * key code. onClick casts target to ProfileOTPFragment, so any other target object throws
 * ClassCastException. Depending on the code, it appends a digit through appendDigit, trims
 * enteredPin and rewrites firstPinView itself, or moves up the navigation back stack.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.activity_post_call_otp.*

// Keys 0-2 and 5-11 enter a digit, 3 removes the last digit, 4 navigates back
class KeypadClickListener(
    private val key: Int, private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Key codes do not follow digit order: codes 5 to 11 give digits 1 to 7, and codes 0 to 2
        // give 8, 9 and 0. Any other code does nothing.
        when (key) {
            0 -> {
                (target as ProfileOTPFragment).appendDigit("8")
            }
            1 -> {
                (target as ProfileOTPFragment).appendDigit("9")
            }
            2 -> {
                (target as ProfileOTPFragment).appendDigit("0")
            }
            3 -> {
                val fragment = target as ProfileOTPFragment
                // Skipping an empty PIN avoids calling deleteCharAt(-1), which would throw.
                if (fragment.enteredPin.isNotEmpty()) {
                    val builder = StringBuilder(fragment.enteredPin)
                    // Removes the last index, so "123" becomes "12". Writing the result into
                    // firstPinView then fires the fragment's text watcher.
                    builder.deleteCharAt(fragment.enteredPin.length -1)
                    fragment.enteredPin = builder.toString()
                    fragment.firstPinView
                        .setText(fragment.enteredPin, TextView.BufferType.EDITABLE)
                }
            }
            4 -> {
                (target as ProfileOTPFragment).findNavController().navigateUp()
            }
            5 -> {
                (target as ProfileOTPFragment).appendDigit("1")
            }
            6 -> {
                (target as ProfileOTPFragment).appendDigit("2")
            }
            7 -> {
                (target as ProfileOTPFragment).appendDigit("3")
            }
            8 -> {
                (target as ProfileOTPFragment).appendDigit("4")
            }
            9 -> {
                (target as ProfileOTPFragment).appendDigit("5")
            }
            10 -> {
                (target as ProfileOTPFragment).appendDigit("6")
            }
            11 -> {
                (target as ProfileOTPFragment).appendDigit("7")
            }
        }
    }
}
