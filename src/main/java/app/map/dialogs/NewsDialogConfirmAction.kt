/*
 * Confirm action for a news dialog that applies the same ignore-if-ticked step as the timer,
 * closes the dialog and stops the countdown.
 */
package app.map.dialogs

import android.app.Dialog
import android.widget.CheckBox
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import co.th.udrinkidrive.view.map.MapMainFragment
import kotlinx.coroutines.launch

class NewsDialogConfirmAction(
        val mapFragment: MapMainFragment,
        val checkBox: CheckBox,
        val newsResponse: NewsResponse,
        val dialog: Dialog,
        val timer: NewsCountDownTimer) : () -> Unit {

    override fun invoke() {
        if (checkBox.isChecked) {
            mapFragment.newsViewModel.also { viewModel ->
                val newsId = newsResponse.data?._id
                viewModel.launch { viewModel.ignoreNewsCoroutine(newsId) }
            }
        }

        dialog.dismiss()
        // Cancelling keeps the timer's onFinish from dismissing again and sending a second ignore
        // request.
        timer.cancel()
    }
}
