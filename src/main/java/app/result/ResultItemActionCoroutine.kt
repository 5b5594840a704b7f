package app.result

import android.widget.Toast
import app.models.Video
import com.callevel.videogen.R
import com.callevel.videogen.ui.result.ResultFragment

/**
 * The toast reports whether saveVideoToDownloads returned true; requireContext throws if the
 * fragment is already detached.
 */
suspend fun ResultFragment.resultItemActionCoroutine(item: Video) {
    ResultFragment.setActionsEnabled(this@resultItemActionCoroutine, true)
    val saved = ResultFragment.saveVideoToDownloads(this@resultItemActionCoroutine, item)
    ResultFragment.setActionsEnabled(this@resultItemActionCoroutine, false)
    val resultText = getString(
        if (saved) R.string.video_save_success else R.string.video_save_failed
    )
    Toast.makeText(requireContext(), resultText, Toast.LENGTH_SHORT).show()
}
