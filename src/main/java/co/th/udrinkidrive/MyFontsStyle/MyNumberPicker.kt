/*
 * A NumberPicker that gives any EditText child a light font from assets as that child is attached.
 * Each of the three addView overloads first lets NumberPicker attach the child, then hands it to
 * applyFont.
 */
package co.th.udrinkidrive.MyFontsStyle

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

class MyNumberPicker(context: Context, attributeSet: AttributeSet) : NumberPicker(context, attributeSet) {

    /**
     * Children that are not EditText are ignored. The font is loaded again on every call. If
     * loading throws, the exception is swallowed, the typeface stays null, and the child keeps its
     * current font.
     */
    fun applyFont(child: View) {
        if (child is EditText) {
            var typeface: Typeface? = null
            try {
                typeface = Typeface.createFromAsset(context.assets, "fonts/Montserrat-Light.ttf")
            } catch (e: Exception) {
                e.message
            }
            if (typeface != null) child.setTypeface(typeface)
        }
    }

    override fun addView(child: View) {
        super.addView(child)
        applyFont(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        applyFont(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        applyFont(child)
    }

}
