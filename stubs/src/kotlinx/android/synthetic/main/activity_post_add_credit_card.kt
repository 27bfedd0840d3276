// Stand-in for the kotlin-android-extensions accessors of layout activity_post_add_credit_card (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.activity_post_add_credit_card

import app.udrinkidive.feed2us.com.customer.R

/**
 * Each read calls findViewById again, whereas the plugin's accessor keeps a per-activity cache of
 * the views it has already found.
 */
val android.app.Activity.img_pay: android.widget.ImageView get() = findViewById(R.id.img_pay)
val android.app.Activity.bt_save_credit_card: co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold get() = findViewById(R.id.bt_save_credit_card)
val android.app.Activity.ed_num_card: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = findViewById(R.id.ed_num_card)
val android.app.Activity.tv_card_number: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = findViewById(R.id.tv_card_number)
val android.app.Activity.ed_name_card: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = findViewById(R.id.ed_name_card)
val android.app.Activity.tv_card_name: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = findViewById(R.id.tv_card_name)
val android.app.Activity.et_date_year: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = findViewById(R.id.et_date_year)
val android.app.Activity.tv_date_year: co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts get() = findViewById(R.id.tv_date_year)
val android.app.Activity.et_cvv: co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts get() = findViewById(R.id.et_cvv)
val android.app.Activity.easyFlipView: com.wajahatkarim3.easyflipview.EasyFlipView get() = findViewById(R.id.easyFlipView)
val android.app.Activity.tv_cvv: co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold get() = findViewById(R.id.tv_cvv)
val android.app.Activity.image_back: android.widget.ImageView get() = findViewById(R.id.image_back)
