package ralvotro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.callevel.videogen.R
import app.layout.FragmentRalvoTroBinding

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRalvoTroBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean) =
        layoutInflater.inflate(R.layout.fragment_paywall_flash_sale, viewGroup, false).apply {
            if (attachToParent) viewGroup!!.addView(this)
        }.let(FragmentRalvoTroBinding::bind)
}
