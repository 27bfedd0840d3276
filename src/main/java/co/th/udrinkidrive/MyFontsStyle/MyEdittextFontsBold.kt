/*
 * An EditText that loads a medium-weight font from assets and gives itself wrap-content
 * LinearLayout params with a left margin.
 */
package co.th.udrinkidrive.MyFontsStyle

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

class MyEdittextFontsBold(context: Context, attrs: AttributeSet) : EditText(context, attrs) {
    init {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // setMargins takes pixels, so this 5 is not scaled for screen density.
        params.setMargins(5, 0, 0, 0)
        layoutParams = params
        val font = Typeface.createFromAsset(context.assets, "fonts/Montserrat-Medium.ttf")
        typeface = font
    }
}
