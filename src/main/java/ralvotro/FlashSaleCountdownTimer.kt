package ralvotro

import android.os.CountDownTimer
import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment

class FlashSaleCountdownTimer(
    millisInFuture: Long,
    private val fragment: RalvoTroFragment,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 125000 ms gives 125 s, shown as "02" and "05".
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        fragment.binding.minutesText.text = String.format("%02d", minutes)
        fragment.binding.secondsText.text = String.format("%02d", seconds)
    }

    /**
     * Zeros are written explicitly because a tick at zero is not guaranteed.
     */
    override fun onFinish() {
        fragment.binding.minutesText.text = "00"
        fragment.binding.secondsText.text = "00"
        fragment.args.finishPaywall()
    }
}
