/*
 * Shows the about-us layout and goes back to the previous screen when the back image is tapped, by
 * popping the navigation back stack.
 */
package co.th.udrinkidrive.view.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import kotlinx.android.synthetic.main.fragment_profile_about_us.*

class ProfileAboutUsFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener is set in onActivityCreated, after onCreateView has inflated the layout, so
        // the synthetic image_back lookup finds the view.
        image_back.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_about_us, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
