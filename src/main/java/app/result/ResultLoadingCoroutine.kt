package app.result

import app.models.Video
import com.callevel.videogen.ui.result.ResultFragment

suspend fun ResultFragment.resultLoadingCoroutine(item: Video) {
    // The flag is set to true before shareVideo and false after it returns.
    ResultFragment.setSecondaryActionsEnabled(this@resultLoadingCoroutine, true)
    ResultFragment.shareVideo(this@resultLoadingCoroutine, item)
    ResultFragment.setSecondaryActionsEnabled(this@resultLoadingCoroutine, false)
}
