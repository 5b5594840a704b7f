package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import app.layout.VariantContainerBinding
import app.models.Video
import com.bumptech.glide.Glide
import com.callevel.videogen.R
import com.google.android.material.card.MaterialCardView

/**
 * ListAdapter diffs each submitted list through VideoDiffCallback and rebinds only changed rows.
 */
class VideoAdapter(
    val onItemClick: (Video) -> Unit,
    val onItemLongClick: (Video) -> Unit
) : ListAdapter<HistoryVideoUiItem, VideoViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemBinding = VariantContainerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(this, itemBinding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, index: Int) {
        val item = getItem(index)
        (holder.binding.container as MaterialCardView).apply {
            // Listeners are replaced on every bind because recycled holders may have belonged to
            // another item.
            setOnClickListener(VideoClickListener(this@VideoAdapter, item))
            setOnLongClickListener(HistoryLongClickListener(item, this@VideoAdapter))
            isChecked = item.isSelected
        }
        val video: Video = item.video
        // Progress indicator, failure background or thumbnail, chosen by the status ordinal
        when (video.status.ordinal) {
            // Clearing the image stops a recycled row from showing an earlier thumbnail.
            0, 1, 3, 5 -> {
                holder.binding.first.visibility = View.VISIBLE
                (holder.binding.second as ImageView).setImageDrawable(null)
            }

            2, 6 -> {
                holder.binding.first.visibility = View.GONE

                // Glide ties the request to the view, and loading into the ImageView replaces any
                // pending load there.
                Glide.with(holder.binding.container)
                    .asDrawable()
                    .load(R.drawable.generation_failed_background)
                    .centerCrop()
                    .into(holder.binding.second as ImageView)
            }

            4 -> {
                holder.binding.first.visibility = View.GONE

                Glide.with(holder.binding.container)
                    .asDrawable()
                    .load(video.thumbnail)
                    .centerCrop()
                    .into(holder.binding.second as ImageView)
            }
        }
    }
}
