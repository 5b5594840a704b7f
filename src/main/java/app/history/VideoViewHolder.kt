package app.history

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.VariantContainerBinding

class VideoViewHolder(val adapter: VideoAdapter, val binding: VariantContainerBinding) : RecyclerView.ViewHolder(binding.root)

class VideoDiffCallback : DiffUtil.ItemCallback<HistoryVideoUiItem>() {
    override fun areItemsTheSame(oldItem: HistoryVideoUiItem, newItem: HistoryVideoUiItem): Boolean =
        oldItem.video.id == newItem.video.id

    override fun areContentsTheSame(oldItem: HistoryVideoUiItem, newItem: HistoryVideoUiItem): Boolean = oldItem == newItem
}

// A tap on a video of the list (ItemClickListener case 3)
class VideoClickListener(private val owner: VideoAdapter, private val item: HistoryVideoUiItem) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.onItemClick(item.video)
    }
}
