/*
 * Runs the login screen, which offers e-mail sign-in or Facebook sign-in. A Facebook login, or a
 * still-valid Facebook token found when the view is created, leads to requestFacebookProfile. That
 * method reads the Graph profile and asks LoginViewModel to authenticate. Success opens
 * MainActivityNew; failure or a missing id logs out of Facebook and opens registration with the
 * profile prefilled. The loading dialog is rebuilt in onStart and dropped in onStop, fcmToken
 * arrives asynchronously from onCreate, and callbackManager only works while onActivityResult
 * forwards results to it.
 */
package co.th.udrinkidrive.view.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import app.result.Resource
import co.th.udrinkidrive.view.main.MainActivityNew
import app.viewmodel.LoginViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.thekhaeng.pushdownanim.PushDownAnim
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginMainFragment : Fragment()
{
    private val loginViewModel : LoginViewModel by viewModel()

    /**
     * Created in onActivityCreated and fed by onActivityResult; the login button's callback is
     * registered on it.
     */
    private var callbackManager : CallbackManager? = null
    /**
     * Null from onStop until the next onStart, so every ?. call on it is skipped while the
     * fragment is stopped.
     */
    private var loadingDialog : Dialog? = null
    /**
     * Stays null until the Firebase instance id task succeeds; if authentication starts earlier,
     * null is sent as is.
     */
    private var fcmToken : String? = null

    /**
     * Fetches id, names, email and picture for the current access token, then either authenticates
     * with the backend or goes to registration, with the profile fields carried in the navigation
     * bundle.
     */
    private fun requestFacebookProfile() {
        val accessToken = AccessToken.getCurrentAccessToken()

        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->

            val email = try{ jsonObject.getString("email")} catch (ex : JSONException){null}
            val facebookId = try{ jsonObject.getString("id")} catch (ex: Exception){null}

            val token = accessToken.token
            // The nested picture.data.url exists because the request asks for picture.type(large).
            val pictureUrl = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")

            // Without a Facebook id there is nothing to authenticate with, so the flow skips the
            // backend and registers directly.
            if(facebookId != null)
            {
                // Observed with viewLifecycleOwner, so results stop arriving once the view is
                // destroyed.
                loginViewModel.authenticateFacebook(
                    facebookId,
                    token,
                    fcmToken,
                    email)
                    .observe(viewLifecycleOwner, Observer { result ->

                        if(result is Resource.Success)
                        {
                            activity?.startActivity(Intent(activity, MainActivityNew::class.java))
                            // Finishing removes the login screen from the back stack.
                            activity?.finish()
                        }
                        else
                        {
                            loadingDialog?.dismiss()

                            // Clearing the Facebook session means the token check in
                            // onActivityCreated will not re-run this flow when the view is
                            // recreated.
                            LoginManager.getInstance().logOut()

                            val firstName = try{ jsonObject.getString("first_name")} catch (ex : JSONException){null}
                            val lastName = try{ jsonObject.getString("last_name")} catch (ex : JSONException){null}

                            // If navigate throws, for example because the current destination no
                            // longer has this action, the result is dropped.
                            try {
                                findNavController().navigate( R.id.action_loginMainFragment_to_registerFragment,
                                    bundleOf(
                                        "first_name" to firstName,
                                        "last_name" to lastName,
                                        "email" to email,
                                        "facebook_id" to facebookId,
                                        "token" to token,
                                        "picture" to pictureUrl)
                                )
                            }
                            catch (ex : Exception)
                            {
                                return@Observer
                            }
                        }
                    })
            }
            else
            {
                loadingDialog?.dismiss()

                LoginManager.getInstance().logOut()

                val firstName = try{ jsonObject.getString("first_name")} catch (ex : JSONException){null}
                val lastName = try{ jsonObject.getString("last_name")} catch (ex : JSONException){null}

                findNavController().navigate( R.id.action_loginMainFragment_to_registerFragment,
                    bundleOf(
                        "first_name" to firstName,
                        "last_name" to lastName,
                        "email" to email,
                        "facebook_id" to facebookId,
                        "token" to token,
                        "picture" to pictureUrl)
                )
            }
        }

        val parameters = Bundle()
        // Only these fields come back in jsonObject; first_name and last_name are read only on the
        // registration paths.
        parameters.putString("fields", "id,first_name,last_name,email,gender,picture.type(large)")

        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Builds the dialog without showing it; it is shown only from the login button's onSuccess.
     */
    private fun showLoadingDialog()
    {
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading)
            // Not cancelable, so it stays until dismissed by a failure path, onStop, or the
            // activity finishing.
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Animates shared elements arriving from the previous destination with the platform move
        // transition.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)

        //get fcm token
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<InstanceIdResult>{
            override fun onComplete(task: Task<InstanceIdResult>) {
                if(task.isSuccessful) fcmToken = task.result?.token
            }
        })

        showLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.activity_post_login ,container,false) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        FirebaseApp.initializeApp(requireContext())

        // Press feedback shrinks the label to 97% over 35 ms and restores it in 15 ms.
        PushDownAnim.setPushDownAnimTo(requireView().findViewById<MyTextViewFontsBold>(R.id.tv_signin))
            .setScale(PushDownAnim.MODE_SCALE, 0.97f)
            .setDurationPush(35)
            .setDurationRelease(15)

        PushDownAnim.setPushDownAnimTo(requireView().findViewById<MyTextViewFonts>(R.id.tv_facebook))
            .setScale(PushDownAnim.MODE_SCALE, 0.97f)
            .setDurationPush(35)
            .setDurationRelease(15)

        // The index decides the action in ClickListener, so a row and its label behave the same.
        requireView().findViewById<LinearLayout>(R.id.lv_signin).setOnClickListener(ClickListener(0, this))
        requireView().findViewById<MyTextViewFontsBold>(R.id.tv_signin).setOnClickListener(ClickListener(1, this))
        requireView().findViewById<MyTextViewFonts>(R.id.tv_facebook).setOnClickListener(ClickListener(2, this))
        requireView().findViewById<LinearLayout>(R.id.lv_facebook).setOnClickListener(ClickListener(3, this))

        callbackManager = CallbackManager.Factory.create()

        val accessToken = AccessToken.getCurrentAccessToken()
        // With a live token the user is not asked to log in again; the dialog is not shown on this
        // path.
        if(accessToken != null && !accessToken.isExpired) requestFacebookProfile()

        val loginButton = requireView().findViewById<LoginButton>(R.id.login_facebook_button)
        // Routes the login activity result to this fragment, which then passes it to
        // callbackManager.
        loginButton.setFragment(this)
        // Asking for email is what lets the Graph request return the email field.
        loginButton.setPermissions("public_profile","email")
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result : LoginResult) {
                loadingDialog?.show()
                requestFacebookProfile()
            }

            // Cancel and error leave the screen as it was, with no dialog shown.
            override fun onCancel() {}

            override fun onError(error: FacebookException?) {}
        })

    }

    // 0 and 1 open the e-mail login, 2 and 3 forward the click to the Facebook login button
    private class ClickListener(
        private val index: Int,
        private val fragment: LoginMainFragment): View.OnClickListener
    {
        // Any index other than 0 to 3 does nothing.
        override fun onClick(v: View?) {

            when(index)
            {
                0, 1 -> fragment.findNavController().navigate(R.id.action_loginMainFragment_to_loginEmailFragment)
                // Clicking the Facebook label simulates a click on the SDK login button, which
                // starts its login flow.
                2, 3 -> fragment.requireView().findViewById<LoginButton>(R.id.login_facebook_button).callOnClick()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding, the login button's callback never receives onSuccess.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each start replaces the dialog built earlier with a fresh, unshown one tied to the
        // current context.
        showLoadingDialog()
    }

    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
        // Nulling it lets the dialog go and makes later dismiss or show calls no-ops until
        // onStart.
        loadingDialog = null
    }
}
