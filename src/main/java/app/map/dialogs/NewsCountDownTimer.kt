/*
 * Counts down while a news dialog is shown and fills a progress bar as it goes. When it finishes
 * it closes the dialog and, if the box is ticked, asks the news view model to ignore that news
 * item.
 */
package app.map.dialogs

import android.app.Dialog
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.ProgressBar
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import co.th.udrinkidrive.view.map.MapMainFragment
import kotlinx.coroutines.launch

class NewsCountDownTimer (
    val mapFragment: MapMainFragment,
    val progressBar: ProgressBar,
    val checkBox: CheckBox,
    val newsResponse: NewsResponse,
    val dialog: Dialog,
    millisInFuture: Long,
    countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        if (checkBox.isChecked) {
            mapFragment.newsViewModel.also { viewModel ->
                val newsId = newsResponse.data?._id
                viewModel.launch { viewModel.ignoreNewsCoroutine(newsId) }
            }
        }

        dialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Progress is measured against a 30000 ms span: with 15000 ms left it is 100 - 50 = 50,
        // and with 0 ms left it is 100.
        progressBar.progress = 100 - (millisUntilFinished.toFloat() / 30000.toFloat() * 100).toInt()
    }
}
