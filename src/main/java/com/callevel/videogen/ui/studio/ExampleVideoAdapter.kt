package com.callevel.videogen.ui.studio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.explore.video.ExploreVideoDiffCallback
import app.models.Category
import app.models.Video
import com.bumptech.glide.Glide
import com.callevel.videogen.R
import com.google.android.material.imageview.ShapeableImageView

/** A category's example videos, each as its gif (or thumbnail). */
class ExampleVideoAdapter(
    private val category: Category,
    private val onVideoClick: (Category, Video) -> Unit,
) : ListAdapter<Video, ExampleVideoAdapter.Holder>(ExploreVideoDiffCallback()) {

    class Holder(val image: ShapeableImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_studio_example, parent, false) as ShapeableImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = getItem(position)
        Glide.with(holder.image).load(video.gif ?: video.thumbnail).centerCrop().into(holder.image)
        holder.image.setOnClickListener { onVideoClick(category, video) }
    }

    override fun onViewRecycled(holder: Holder) {
        holder.image.setImageDrawable(null)
    }
}
