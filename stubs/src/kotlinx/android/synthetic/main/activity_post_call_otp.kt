// Stand-in for the kotlin-android-extensions accessors of layout activity_post_call_otp (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_post_call_otp

import app.udrinkidive.feed2us.com.customer.R

/**
 * requireView() throws IllegalStateException when the fragment has no view, where the plugin's
 * accessor returns null; nor is any lookup cached, unlike the plugin's per-fragment cache.
 */
val androidx.fragment.app.Fragment.firstPinView: android.widget.EditText get() = requireView().findViewById(R.id.firstPinView)
val androidx.fragment.app.Fragment.tv_resend: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_resend)
val androidx.fragment.app.Fragment.tv_refer_code: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_refer_code)
val androidx.fragment.app.Fragment.tv_0: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_0)
val androidx.fragment.app.Fragment.tv_1: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_1)
val androidx.fragment.app.Fragment.tv_2: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_2)
val androidx.fragment.app.Fragment.tv_3: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_3)
val androidx.fragment.app.Fragment.tv_4: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_4)
val androidx.fragment.app.Fragment.tv_5: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_5)
val androidx.fragment.app.Fragment.tv_6: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_6)
val androidx.fragment.app.Fragment.tv_7: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_7)
val androidx.fragment.app.Fragment.tv_8: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_8)
val androidx.fragment.app.Fragment.tv_9: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_9)
val androidx.fragment.app.Fragment.image_remove_pin: android.widget.ImageView get() = requireView().findViewById(R.id.image_remove_pin)
val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
