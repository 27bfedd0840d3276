/*
 * Fills the registration fragment from a Graph API profile response. It reads the id, email,
 * first_name and last_name separately and stores each on the fragment, with the access token
 * string. It then logs out of the login manager and hides the login frame. Last, it copies any
 * non-null name or email into the matching form field.
 */
package app.login.callbacks

import android.view.View
import android.widget.FrameLayout
import app.resources.ViewIds
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.view.login.RegisterFragment
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import org.json.JSONException
import org.json.JSONObject

class FacebookProfileCallback(
    val fragment: RegisterFragment,
    val token: AccessToken
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
        try {
            // A missing key throws JSONException and gives null, so one absent field does not stop
            // the others. A null object throws outside these inner catches and skips the rest of
            // the method.
            val id = try {
                `object`!!.getString("id")
            } catch (e: JSONException) {
                null
            }
            fragment.facebookId = id

            val email = try {
                `object`!!.getString("email")
            } catch (e: JSONException) {
                null
            }
            fragment.email = email

            val firstName = try {
                `object`!!.getString("first_name")
            } catch (e: JSONException) {
                null
            }
            fragment.firstName = firstName

            val lastName = try {
                `object`!!.getString("last_name")
            } catch (e: JSONException) {
                null
            }
            fragment.lastName = lastName
            fragment.facebookToken = token.token
            // The token string was already copied onto the fragment above, before this logout.
            LoginManager.getInstance().logOut()
            val fl = fragment.requireView().findViewById<FrameLayout>(ViewIds.fl_facebook)
            fl.visibility = View.GONE
            fragment.firstName?.let {
                fragment.requireView().findViewById<MyEdittextFonts>(ViewIds.et_firstname).setText(it)
            }
            fragment.lastName?.let {
                fragment.requireView().findViewById<MyEdittextFonts>(ViewIds.et_lastname).setText(it)
            }
            fragment.email?.let {
                fragment.requireView().findViewById<MyEdittextFonts>(ViewIds.et_email).setText(it)
            }
        }catch (e:Exception){

        }
    }
}
