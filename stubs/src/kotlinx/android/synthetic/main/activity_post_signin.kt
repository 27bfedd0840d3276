// Stand-in for the kotlin-android-extensions accessors of layout activity_post_signin (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_post_signin

import app.udrinkidive.feed2us.com.customer.R

val androidx.fragment.app.Fragment.et_email: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_email)
val androidx.fragment.app.Fragment.et_pass: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_pass)
val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
val androidx.fragment.app.Fragment.tv_register: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_register)
val androidx.fragment.app.Fragment.tv_forgot_pass: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_forgot_pass)
val androidx.fragment.app.Fragment.bt_confirm: co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold get() = requireView().findViewById(R.id.bt_confirm)
