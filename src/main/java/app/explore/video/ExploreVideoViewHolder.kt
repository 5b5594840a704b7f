package app.explore.video

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.VariantContainerBinding
import app.models.Video

class ExploreVideoViewHolder(val adapter: ExploreVideoAdapter, val binding: VariantContainerBinding) :
    RecyclerView.ViewHolder(binding.root)

class ExploreVideoDiffCallback : DiffUtil.ItemCallback<Video>() {
    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem
}
