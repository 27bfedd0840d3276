// Stand-in for the kotlin-android-extensions accessors of layout fragment_profile_about_us (its compiler plugin does not exist for Maven):
// each property looks its view up by id, as the generated accessor does.
package kotlinx.android.synthetic.main.fragment_profile_about_us

import app.udrinkidive.feed2us.com.customer.R

val androidx.fragment.app.Fragment.image_back: android.widget.ImageView get() = requireView().findViewById(R.id.image_back)
