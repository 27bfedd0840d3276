// Stand-in for the kotlin-android-extensions accessors of layout activity_free_ride (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_free_ride

import app.udrinkidive.feed2us.com.customer.R

val android.app.Activity.et_invite_code: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = findViewById(R.id.et_invite_code)
val android.app.Activity.fl_copy_clip: android.widget.FrameLayout get() = findViewById(R.id.fl_copy_clip)
val android.app.Activity.image_back: android.widget.ImageView get() = findViewById(R.id.image_back)
val android.app.Activity.tv_credit_discount: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = findViewById(R.id.tv_credit_discount)
val android.app.Activity.tv_invite_credit: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = findViewById(R.id.tv_invite_credit)
