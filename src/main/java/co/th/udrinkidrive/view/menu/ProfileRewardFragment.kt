/*
 * Shows the customer's reward progress in two ways: a reward web page opened with the repository's
 * token, and a kilometre count with a donut ring driven by the profile live data. The view model
 * comes from Koin the first time onActivityCreated reads it. That method first wires the back
 * button and the web view, then observes the profile, so each new profile value redraws the labels
 * and the ring.
 */
package co.th.udrinkidrive.view.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFonts
import co.th.udrinkidrive.MyFontsStyle.MyTextViewFontsBold
import co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity
import app.viewmodel.ProfileViewModel
import com.github.lzyzsd.circleprogress.DonutProgress
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProfileRewardFragment : Fragment() {

	/**
	 * Resolves the view model only when value is first read; NONE skips locking, which assumes the
	 * field is only read on one thread.
	 */
	private val profileViewModelLazy =
		lazy(LazyThreadSafetyMode.NONE, ProfileViewModelProvider(this))

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_profile_reward, container, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Uses the platform move transition to animate the shared elements into this screen.
		sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Tapping back pops this screen off the navigation stack.
		requireView().findViewById<ImageView>(R.id.image_back).setOnClickListener {
			findNavController().popBackStack()
		}

		requireView().findViewById<WebView>(R.id.webview_reward).settings.apply {
			javaScriptEnabled = true
		}
		// The base URL is the system property udid.backend with reward/ appended; if the property
		// is not set, a fixed default is used.
		var rewardUrl = if ("pro" == "pro") {
			System.getProperty("udid.backend")?.let { it + "reward/" } ?: "https://reward.app.example/reward/"
		} else {
			"https://reward-dev.app.example/reward/"
		}
		// The token is appended straight onto the path, so the page gets it as the last path
		// segment.
		requireView().findViewById<WebView>(R.id.webview_reward).loadUrl(rewardUrl + profileViewModelLazy.value.profileRepo.token)

		// Tied to the view lifecycle, so updates stop when the view is destroyed.
		profileViewModelLazy.value.profile.observe(this.viewLifecycleOwner, object : Observer<ProfileEntity?> {
			override fun onChanged(profileEntity: ProfileEntity?) {
				profileEntity?.let {
					val point_km = it.point_km
					// Nothing on screen changes unless both point_km and star_number are present.
					if (point_km != null) {
						val point = point_km.toInt()
						val star_number = it.star_number
						if (star_number != null) {
							val starNumber = star_number.toInt()
							requireView().findViewById<MyTextViewFontsBold>(R.id.tv_reward_exp).text = point.toString()
							var pointMax: Int
							var remainingPoints: Int
							// Kilometres left until the next star level
							when (starNumber) {
								0 -> {
									pointMax = 125
									remainingPoints = pointMax - point
								}
								1 -> {
									pointMax = 375
									remainingPoints = pointMax - point
								}
								3 -> {
									pointMax = 1200
									remainingPoints = pointMax - point
								}
								// Level 5 shows 0 km remaining, and the ring is later drawn full.
								5 -> {
									remainingPoints = 0
									pointMax = 0
								}
								else -> {
									pointMax = 0
									remainingPoints = pointMax - point
								}
							}
							requireView().findViewById<MyTextViewFonts>(R.id.tv_reward_point_km).text = "$remainingPoints km to reach next level"
							// Kilometres of the current star level, 0 when there is no further level
							when (starNumber) {
								0 -> {
									pointMax = 125
								}
								1 -> {
									pointMax = 375
								}
								3 -> {
									pointMax = 1200
								}
								else -> {
									pointMax = 0
								}
							}

							// With no next level, max 1 and progress 1 draw a full ring instead of
							// dividing by zero.
							if (pointMax == 0) {
								requireView().findViewById<DonutProgress>(R.id.donut_progress).max = 1
								requireView().findViewById<DonutProgress>(R.id.donut_progress).progress = 1
							} else {
								// For example, star 1 with 200 km gives max 375 and progress 200,
								// and the label reads 175.
								requireView().findViewById<DonutProgress>(R.id.donut_progress).max = pointMax
								requireView().findViewById<DonutProgress>(R.id.donut_progress).progress = point
							}
						}
					}
				}
			}
		})
	}

	/**
	 * Passed as the initializer for the lazy field; it asks Koin for a ProfileViewModel scoped to
	 * the given fragment.
	 */
	private class ProfileViewModelProvider(private val fragment: Fragment) : () -> ProfileViewModel {
		override fun invoke(): ProfileViewModel = fragment.getViewModel(clazz = ProfileViewModel::class)
	}
}
