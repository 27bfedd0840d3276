/*
 * Collects a credit card's details, mirrors each field onto an on-screen card preview as it is
 * typed, and turns the card into an Omise token that is passed to the view model. Text watchers on
 * the number and expiry fields reformat the text in place and copy it to the preview, and the CVV
 * field flips the preview over when its focus changes. On save, the expiry and CVV are checked,
 * the shared loading dialog is shown, and the card is sent to Omise. A failed request closes the
 * loading dialog and shows an error dialog. A token goes to cardViewModel.addCardOmise, whose
 * result is handled by CardAddObserver.
 */
package co.th.udrinkidrive.view.menu.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.udrinkidive.feed2us.com.customer.R
import co.omise.android.api.Client
import co.omise.android.api.Request
import co.omise.android.api.RequestListener
import co.omise.android.models.CardParam
import co.omise.android.models.Token
import app.card.ui.CardAddObserver
import app.viewmodel.CardViewModel
import kotlinx.android.synthetic.main.activity_post_add_credit_card.*
import com.thekhaeng.pushdownanim.PushDownAnim
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCardActivityResult : AppCompatActivity() {

    /**
     * Set once in onCreate; the save handler and token callbacks reach it with safe calls, so they
     * do nothing if it is unset.
     */
    var loadingDialog: Dialog? = null
    /**
     * Resolved lazily through Koin, so the view model is first created when a token comes back
     * from Omise.
     */
    private val cardViewModel: CardViewModel by viewModel()

    /**
     * Prefixes are tested in order and the first match wins. For example, "5123" shows the
     * Mastercard icon, while "3412" and the empty string both fall to the Visa default.
     */
    fun updateCardIcon(number: String) {
        when {
            number.startsWith("4") -> img_pay.setImageResource(R.drawable.ic_visa)
            number.startsWith("5") -> img_pay.setImageResource(R.drawable.ic_mastercard)
            number.startsWith("6") -> img_pay.setImageResource(R.drawable.pay_discover)
            number.startsWith("37") -> img_pay.setImageResource(R.drawable.pay_american)
            else -> img_pay.setImageResource(R.drawable.ic_visa)
        }
    }

    /**
     * A host-lookup failure is shown as the localized internet-check message, and any other
     * message is shown as given. The dialog can't be cancelled, so only its button closes it, and
     * the activity stays open.
     */
    fun showErrorDialog(message: String){
        val dialog = Dialog(this, R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val text_confirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val text_sub_confirm = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btn_confirm = dialog.findViewById<Button>(R.id.bt_confirm)

        if (message.contains("No address associated with hostname")) {
            text_sub_confirm.text = resources.getString(R.string.error_pleasecheckyourinternet)
        } else {
            text_sub_confirm.text = message
        }

        btn_confirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Same layout as the error dialog, but its button also finishes the activity with the
     * slide-out animation.
     */
    fun showFinishDialog(message: String){
        val dialog = Dialog(this, R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val text_confirm = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val text_sub_confirm = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btn_confirm = dialog.findViewById<Button>(R.id.bt_confirm)

        text_sub_confirm.text = message
        btn_confirm.setOnClickListener {
            dialog.dismiss()
            this@CreditCardActivityResult.finish()
            this@CreditCardActivityResult.overridePendingTransition(
                R.anim.slide_out_left,
                R.anim.slide_out_right
            )
        }

        dialog.show()
    }

    /**
     * Gives the back key the same slide-out exit as the back image.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_add_credit_card)

        // Built once and reused for every save; it is not cancelable, so the user can't dismiss it
        // while a token request is running.
        loadingDialog = Dialog(this, R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val fromAddMap = intent.getStringExtra("FROM_ADD_MAP")

        // press-down scale animation for the save button
        PushDownAnim.setPushDownAnimTo(bt_save_credit_card).setScale(PushDownAnim.MODE_SCALE, 0.97f).setDurationPush(35).setDurationRelease(15)

        // Groups the digits in fours. The replace below fires this watcher again, and previous
        // stops that second pass because the text then equals it. Example: "41111" becomes "4111
        // 1". A 17th digit leaves previous unchanged, so the replace restores the last 16-digit
        // text and rejects the keystroke.
        ed_num_card.addTextChangedListener(object : TextWatcher {
            private var previous = ""
            override fun afterTextChanged(s: Editable) {

                // Runs on the text as typed, before formatting; only the first characters matter,
                // so spaces don't affect the icon.
                updateCardIcon(s.toString())

                if (s.toString() != previous) {
                    val unformattedText =
                        s.toString().replace("[^\\d]".toRegex(), "")
                    val formattedText = StringBuilder()
                    if (unformattedText.length <= 16) {
                        for (i in unformattedText.indices) {
                            if (i % 4 == 0 && i > 0) {
                                formattedText.append(" ")
                            }
                            formattedText.append(unformattedText[i])
                        }
                        previous = formattedText.toString()
                        // Clearing the filters stops any input filter, such as a length limit,
                        // from cutting the formatted text when it is written back with its added
                        // spaces.
                        s.filters = arrayOfNulls<InputFilter>(0)
                    }
                    s.replace(0, s.length, previous, 0, previous.length)
                }

                // Mirrors the number onto the preview, or shows the placeholder when the field is
                // empty.
                tv_card_number.text = s
                if (s.isEmpty()) {
                    tv_card_number.text = resources.getString(R.string.add_credit_xxxx)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        ed_name_card.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                tv_card_name.text = s.toString()
                if (s.isEmpty()) {
                    tv_card_name.text = resources.getString(R.string.add_credit_card_name)
                }
            }


            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        // Same scheme as the card number, but digits go in pairs split by " / " with at most 4
        // digits: "1225" becomes "12 / 25". Deleting back to "12 / " leaves the digits "12", which
        // reformats to "12" and drops the trailing separator.
        et_date_year.addTextChangedListener(object : TextWatcher {
            private var previous = ""
            override fun afterTextChanged(s: Editable) {

                if (s.toString() != previous) {
                    val unformattedText =
                        s.toString().replace("[^\\d]".toRegex(), "")
                    val formattedText = StringBuilder()
                    if (unformattedText.length <= 4) {
                        for (i in unformattedText.indices) {
                            if (i % 2 == 0 && i > 0) {
                                formattedText.append(" / ")
                            }
                            formattedText.append(unformattedText[i])
                        }
                        previous = formattedText.toString()
                        s.filters = arrayOfNulls<InputFilter>(0)
                    }
                    s.replace(0, s.length, previous, 0, previous.length)
                }

                tv_date_year.text = s.toString()

                if (s.isEmpty()) {
                    tv_date_year.text = resources.getString(R.string.add_credit_xx)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        // The listener ignores the focus value, so easyFlipView.flipTheView() runs both when the CVV field
        // gains focus and when it loses it.
        et_cvv.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            easyFlipView.flipTheView()
        }
        et_cvv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                tv_cvv.text = s.toString()

                if (s.isEmpty()) {
                    tv_cvv.text = ""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        // The Done action is consumed by returning true, so the keyboard's default handling is
        // skipped; any other action returns false and is left to the system.
        et_cvv.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                easyFlipView.flipTheView()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                et_cvv.clearFocus()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        bt_save_credit_card.setOnClickListener {

            // Dropping the spaces turns "12 / 25" into "12/25", giving mm = 12 and yy = 25. yy
            // holds the year's last two digits, so the card is sent with 2000 + yy.
            val list = et_date_year.text.toString().replace(" ", "").split("/")
            // getOrNull and toIntOrNull give null for a missing or non-numeric part. For example,
            // "12" alone has no year, so yy is null and the save does nothing. The month's range
            // is not checked here.
            val mm = list.getOrNull(0)?.toIntOrNull()
            val yy = list.getOrNull(1)?.toIntOrNull()

            // Only a 3-digit CVV is accepted. Any failed check here ends the click with no message
            // and no loading dialog.
            if (mm != null && yy != null && et_cvv.text.toString().length == 3) {
                loadingDialog?.show()
                // The card number is sent without its display spaces: "4111 1111 1111 1111" goes
                // as 16 digits.
                val omiseCard =
                    CardParam(
                        ed_name_card.text.toString(),
                        ed_num_card.text.toString().replace(" ", ""),
                        mm,
                        2000 + yy,
                        et_cvv.text.toString()
                    )
                val request: Request<Token> =
                    Token.CreateTokenRequestBuilder(omiseCard).build()
                // A new client is built on each save, using the public key kept in the string
                // resources.
                val client = Client(
                    resources.getString(R.string.OMISE_PUBLIC)
                )

                client.send(request, object : RequestListener<Token> {
                    // The loading dialog is always closed, but an error dialog appears only when
                    // the throwable has a message.
                    override fun onRequestFailed(throwable: Throwable) {
                        loadingDialog?.dismiss()
                        throwable.message?.let { showErrorDialog(it) }
                    }

                    override fun onRequestSucceed(model: Token) {
                        try {
                            // The !! operators throw if the token or its card id is missing, and
                            // the catch below turns that into the generic error. The LiveData is
                            // observed with this activity as its lifecycle owner.
                            cardViewModel.addCardOmise(model.id!!, model.card?.id!!)
                                .observe(this@CreditCardActivityResult, CardAddObserver(this@CreditCardActivityResult))
                        } catch (e: Exception) {
                            loadingDialog?.dismiss()
                            showErrorDialog(resources.getString(R.string.something_went_wrong))
                        }
                    }
                })
            }
        }

        // Leaves with the same slide-out animation as the back key.
        image_back.setOnClickListener {
            this.finish()
            this.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
        }

    }
}
