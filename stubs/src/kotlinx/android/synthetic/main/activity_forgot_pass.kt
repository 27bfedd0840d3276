// Stand-in for the kotlin-android-extensions accessors of layout activity_forgot_pass (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_forgot_pass

import app.udrinkidive.feed2us.com.customer.R

val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
val androidx.fragment.app.Fragment.bt_confirm: co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold get() = requireView().findViewById(R.id.bt_confirm)
val androidx.fragment.app.Fragment.et_email: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_email)
