// Stand-in for the kotlin-android-extensions accessors of layout fragment_profile_main (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.fragment_profile_main

import app.udrinkidive.feed2us.com.customer.R

/**
 * Each property runs requireView().findViewById on every read, so it throws when the fragment has
 * no view and caches nothing, whereas the plugin's accessor returns null then and reuses views it
 * has found.
 */
val androidx.fragment.app.Fragment.tv_pro_name: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = requireView().findViewById(R.id.tv_pro_name)
val androidx.fragment.app.Fragment.tv_level_name: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_level_name)
val androidx.fragment.app.Fragment.img_logo_profile: android.widget.ImageView get() = requireView().findViewById(R.id.img_logo_profile)
val androidx.fragment.app.Fragment.tv_exp: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_exp)
val androidx.fragment.app.Fragment.tv_point_km: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = requireView().findViewById(R.id.tv_point_km)
val androidx.fragment.app.Fragment.donut_progress: com.github.lzyzsd.circleprogress.DonutProgress get() = requireView().findViewById(R.id.donut_progress)
val androidx.fragment.app.Fragment.img_profile: android.widget.ImageView get() = requireView().findViewById(R.id.img_profile)
val androidx.fragment.app.Fragment.lv_reward: android.widget.LinearLayout get() = requireView().findViewById(R.id.lv_reward)
val androidx.fragment.app.Fragment.lv_payment: android.widget.LinearLayout get() = requireView().findViewById(R.id.lv_payment)
val androidx.fragment.app.Fragment.lv_history: android.widget.LinearLayout get() = requireView().findViewById(R.id.lv_history)
val androidx.fragment.app.Fragment.lv_about_us: android.widget.LinearLayout get() = requireView().findViewById(R.id.lv_about_us)
val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
val androidx.fragment.app.Fragment.lv_logout: android.widget.LinearLayout get() = requireView().findViewById(R.id.lv_logout)
