/*
 * A TextView that uses a semi-bold font from assets and turns off the extra font padding, so the
 * text sits tighter within its bounds.
 */
package co.th.udrinkidrive.MyFontsStyle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class MyTextViewFontsBold(context: Context, attrs:AttributeSet) : TextView(context, attrs) {
    init {
        val font = Typeface.createFromAsset(context.assets,"fonts/Montserrat-SemiBold.ttf")
        includeFontPadding = false
        typeface = font
        attrs.styleAttribute
    }
}
