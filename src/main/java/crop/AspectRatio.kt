package crop

import java.io.Serializable

/** A crop frame's ratio; callers may fix it through the activity's ASPECT_RATIO_ARGUMENT_KEY extra. */
open class AspectRatio : Serializable {
    companion object {
        val defaultRatio: AspectRatio = AspectRatioItem("1:1", isDefault = true, ratioX = 1, ratioY = 1)
    }
}

class AspectRatioItem(val label: String, val isDefault: Boolean, val ratioX: Int, val ratioY: Int) : AspectRatio()

class CropSettings(val aspectRatios: List<AspectRatio>, val isAspectRatioFixed: Boolean, val fixedAspectRatio: AspectRatio)
