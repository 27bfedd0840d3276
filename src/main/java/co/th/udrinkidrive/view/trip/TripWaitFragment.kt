package co.th.udrinkidrive.view.trip

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.trip.ui.TripWaitTicker
import app.udrinkidive.feed2us.com.customer.R
import app.viewmodel.TripViewModel
import co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref

/**
 * The waiting-time screen, while the driver waits at the pickup, the trip has begun or a stop is dropped: the
 * ticker counts the minutes waited, from the wait the server reports, and the trip state routes onwards.
 */
class TripWaitFragment : Fragment() {
    private val tripViewModel: TripViewModel by viewModel()

    /** The minute count the ticker drew last, so it swaps its drawables only when the count changes. */
    var lastMinutes: Int? = null
    var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_trip_wait, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        tripViewModel.tripStateLiveData.observe(viewLifecycleOwner, Observer<TripStateEntity?> { state ->
            state ?: return@Observer
            if (lastMinutes == null) handler?.post(TripWaitTicker(this, Ref.IntRef().apply { element = (state.wait_time ?: 0) / 60 }))
            if (findNavController().currentDestination?.id != R.id.tripWaitFragment) return@Observer
            when (state.trip_state.ordinal) {
                0, 9 -> findNavController().navigate(R.id.action_tripWaitFragment_to_mapMainFragment)
                1 -> findNavController().navigate(R.id.action_tripWaitFragment_to_tripBookingFragment)
                2, 5, 7 -> findNavController().navigate(R.id.action_tripWaitFragment_to_tripMainFragment)
                8 -> findNavController().navigate(R.id.action_tripWaitFragment_to_tripFinishFragment)
            }
        })
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }
}
