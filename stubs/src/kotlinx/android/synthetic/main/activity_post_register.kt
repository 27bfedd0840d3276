// Stand-in for the kotlin-android-extensions accessors of layout activity_post_register (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_post_register

import app.udrinkidive.feed2us.com.customer.R

/**
 * While the fragment has no view, these properties throw IllegalStateException from requireView(),
 * where the plugin's accessor returns null; each read also repeats findViewById instead of using
 * the plugin's cache.
 */
val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
val androidx.fragment.app.Fragment.img_profile: android.widget.ImageView get() = requireView().findViewById(R.id.img_profile)
val androidx.fragment.app.Fragment.et_firstname: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_firstname)
val androidx.fragment.app.Fragment.et_lastname: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_lastname)
val androidx.fragment.app.Fragment.et_email: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_email)
val androidx.fragment.app.Fragment.fl_facebook: android.widget.FrameLayout get() = requireView().findViewById(R.id.fl_facebook)
val androidx.fragment.app.Fragment.tv_date_of_birth: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_date_of_birth)
val androidx.fragment.app.Fragment.tv_mr: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_mr)
val androidx.fragment.app.Fragment.tv_ms: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_ms)
val androidx.fragment.app.Fragment.bt_confirm: co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold get() = requireView().findViewById(R.id.bt_confirm)
val androidx.fragment.app.Fragment.et_pass: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_pass)
val androidx.fragment.app.Fragment.et_phone: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = requireView().findViewById(R.id.et_phone)
val androidx.fragment.app.Fragment.bt_fb_login: android.widget.Button get() = requireView().findViewById(R.id.bt_fb_login)
val androidx.fragment.app.Fragment.login_facebook_button: com.facebook.login.widget.LoginButton get() = requireView().findViewById(R.id.login_facebook_button)
