package app.explore.video

import android.view.View

import app.models.Video

/**
 * Click listener shared by an explore item: kind 0 is the try button,
 * any other kind is a click on the item itself.
 */
class ExploreVideoClickListener(val adapter: ExploreVideoAdapter, val item: Video, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The try handler receives the whole Video, while the item handler receives only its id.
        when (kind) {
            0 -> {
                val widget = adapter.onExploreVideoTryClick
                widget.invoke(item)
            }
            else -> {
                val itemId = item.id
                adapter.onExploreVideoClick.invoke(itemId)
            }
        }
    }
}
