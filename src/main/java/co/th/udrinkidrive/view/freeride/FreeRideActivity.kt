/*
 * Shows the user's referral code with their credit and discount amounts, lets them copy the code,
 * and saves an edited code when they leave. Each ProfileViewModel call is launched in the view
 * model's scope. Its result is posted into a short-lived LiveData that this activity observes. The
 * loaded code is kept so that back navigation can tell whether the field was changed.
 */
package co.th.udrinkidrive.view.freeride

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.datasource.remote.model.referral.ReferralCreditResponse
import app.result.Resource
import app.viewmodel.ProfileViewModel
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_free_ride.*
import kotlinx.coroutines.launch
import com.shashank.sony.fancytoastlib.FancyToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeRideActivity : AppCompatActivity() {

    private val profileViewModel: ProfileViewModel by viewModel()

    /**
     * Holds the code as last loaded. It stays null until loading succeeds, and while it is null
     * any non-empty field counts as changed.
     */
    private var inviteCode: String? = null

    override fun onBackPressed() {
        // With a loaded code ABC, a field reading ABC or an empty field closes at once, while ABD
        // is sent to the server first.
        if (et_invite_code.text.toString().isNotEmpty() && et_invite_code.text.toString() != inviteCode) {

            val code = et_invite_code.text.toString()
            // postValue accepts values from whatever thread the launched block runs on.
            var result = MutableLiveData<Resource<*>>()
            profileViewModel.launch {
                result.postValue(profileViewModel.editReferralCode(code))
            }

            // The screen stays open until the save result arrives. Success and failure then close
            // it the same way, so a rejected code is dropped without any message.
            result.observe(this, Observer {


                    when(it){
                        is Resource.Success -> {
                            super.onBackPressed()
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
                        }

                        is Resource.Failure -> {
                            super.onBackPressed()
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
                        }
                    }
                })



        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_ride)

        image_back.setOnClickListener {
            onBackPressed()
        }

        var info = MutableLiveData<Resource<ReferralCreditResponse>>()
        profileViewModel.launch {
            info.postValue(profileViewModel.loadReferralCreditInfo())
        }

          info.observe(this, Observer {


                    "${Gson().toJson(it)}"

              // A null code, credit or discount leaves the matching view unchanged. A failure
              // leaves the screen as laid out.
              when(it){
                  is Resource.Success -> {
                      var dataReferral: ReferralCreditResponse? = it.data
                      dataReferral?.let {
                          it.code?.let {
                              inviteCode = it
                              et_invite_code.setText(it)
                          }

                          it.credit?.let {
                              var value: Int = it.toInt()
                              // Amounts are shown as whole numbers followed by the baht sign.
                              tv_invite_credit.setText("$value ฿")
                          }

                          it.discount?.let {
                              var value: Int = it.toInt()
                              tv_credit_discount.setText("$value ฿")
                          }
                      }
                  }

                  is Resource.Failure -> {

                  }
              }

                })


        fl_copy_clip.setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the field shows now, which may be an unsaved edit rather than the
            // loaded code.
            val clip = ClipData.newPlainText("label", et_invite_code.text.toString())
            clipboard.setPrimaryClip(clip)
            var message = getString(R.string.free_copy_clip)
            FancyToast.makeText(this,
                message,
                0, 1, false).show()
        }

        // Appending keeps any filters already set on the field while forcing typed letters to
        // upper case.
        et_invite_code.filters = et_invite_code.filters.plus(InputFilter.AllCaps())
    }
}
