/*
 * A Button that, when built from XML attributes, loads a semi-bold font from the app's assets and
 * uses it as its typeface.
 */
package co.th.udrinkidrive.MyFontsStyle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button

@SuppressLint("AppCompatCustomView")
class MyButtonFontsBold(context: Context, attrs: AttributeSet) : Button(context, attrs) {
    init {
        val font = Typeface.createFromAsset(context.assets, "fonts/Montserrat-SemiBold.ttf")
        typeface = font
    }
}
