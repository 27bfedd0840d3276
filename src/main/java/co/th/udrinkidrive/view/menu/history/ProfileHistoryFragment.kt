/*
 * Lists the customer's past trips. onActivityCreated binds a RecyclerView to an empty list, then
 * starts a load of the history list inside the view model's coroutine scope. The result is posted
 * to a live data created for this view. The observer replaces the list's contents and refreshes
 * the adapter. Each call of onActivityCreated starts a new load.
 */
package co.th.udrinkidrive.view.menu.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.udrinkidive.feed2us.com.customer.R
import app.result.Resource
import app.history.adapter.HistoryAdapter
import co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProfileHistoryFragment : Fragment() {

	private val profileViewModelLazy =
		lazy(LazyThreadSafetyMode.NONE, ProfileViewModelProvider(this))

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_profile_history, container, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// The adapter and the observer share this list, so changing it here changes what the
		// adapter shows.
		val history: ArrayList<HistoryEntity> = ArrayList()
		val historyAdapter = HistoryAdapter(requireContext(), history)
		requireView().findViewById<RecyclerView>(R.id.rv_list_history).apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = historyAdapter
		}

		requireView().findViewById<ImageView>(R.id.image_back).setOnClickListener {
			findNavController().popBackStack()
		}

		// The history is loaded in the view model's scope and delivered through a live data
		val profileViewModel = profileViewModelLazy.value
		val historyLiveData = MutableLiveData<Resource<ArrayList<HistoryEntity>>>()
		profileViewModel.launch {
			// postValue delivers the result to the main-thread observer from whichever thread the
			// coroutine runs on.
			historyLiveData.postValue(profileViewModel.profileRepo.loadCustomerHistoryList())
		}
		historyLiveData.observe(this.viewLifecycleOwner, HistoryObserver(history, historyAdapter))
	}

	private class HistoryObserver(
		private val entries: ArrayList<HistoryEntity>,
		private val adapter: HistoryAdapter
	) : Observer<Resource<ArrayList<HistoryEntity>>> {
		/**
		 * Clears the list first, so a failure leaves an empty list rather than stale rows.
		 */
		override fun onChanged(resource: Resource<ArrayList<HistoryEntity>>) {
			entries.clear()
			when (resource) {
				is Resource.Success -> {
					// A success with null data also ends with an empty list.
					resource.data?.let {
						entries.addAll(it)
					}
				}
				is Resource.Failure -> {
				}
			}
			// Refreshes every row, because the whole list may have been replaced.
			adapter.notifyDataSetChanged()
		}
	}

	private class ProfileViewModelProvider(private val fragment: Fragment) : () -> ProfileViewModel {
		override fun invoke(): ProfileViewModel = fragment.getViewModel(clazz = ProfileViewModel::class)
	}
}
