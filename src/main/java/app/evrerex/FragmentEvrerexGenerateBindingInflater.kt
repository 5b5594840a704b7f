package app.evrerex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.callevel.videogen.databinding.FragmentEvrerexGenerateBinding

/**
 * Lets the binding be inflated through invoke; z is passed on as inflate's attach flag.
 */
object FragmentEvrerexGenerateBindingInflater {
    operator fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        z: Boolean
    ): FragmentEvrerexGenerateBinding {
        return FragmentEvrerexGenerateBinding.inflate(layoutInflater, viewGroup, z)
    }
}
