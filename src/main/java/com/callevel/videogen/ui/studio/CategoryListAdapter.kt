package com.callevel.videogen.ui.studio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.evrerex.NoOpBiConsumer
import app.models.Category
import com.callevel.videogen.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** Studio's tools: each category's name, description, looping preview video, example videos and the button that opens it. */
class CategoryListAdapter(private val onCategoryClick: (Category) -> Unit) :
    ListAdapter<Category, CategoryListAdapter.Holder>(CategoryDiff) {

    // Every holder's player, released with the list
    private val players = mutableListOf<ExoPlayer>()

    class Holder(view: View, val player: ExoPlayer) : RecyclerView.ViewHolder(view) {
        val title: MaterialTextView = view.findViewById(R.id.categoryTitle)
        val description: MaterialTextView = view.findViewById(R.id.categoryDescription)
        val preview: PlayerView = view.findViewById(R.id.playerView)
        val examplesLabel: MaterialTextView = view.findViewById(R.id.categoryExamplesLabel)
        val examplesList: RecyclerView = view.findViewById(R.id.categoryExamplesList)
        val openButton: MaterialButton = view.findViewById(R.id.exploreTryButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_studio_category, parent, false)
        val player = ExoPlayer.Builder(parent.context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            volume = 0f
        }
        players += player
        return Holder(view, player).also { it.preview.player = player }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = getItem(position)
        holder.title.text = category.name
        holder.description.text = category.description
        holder.openButton.setOnClickListener { onCategoryClick(category) }
        category.videoUrl?.let {
            holder.player.setMediaItem(MediaItem.fromUri(it))
            holder.player.prepare()
        }
        holder.examplesList.adapter = ExampleVideoAdapter(category, NoOpBiConsumer).apply { submitList(category.videos) }
        holder.examplesList.isVisible = category.videos.isNotEmpty()
        holder.examplesLabel.isVisible = category.videos.isNotEmpty()
    }

    override fun onViewRecycled(holder: Holder) {
        holder.player.stop()
        holder.examplesList.adapter = null
    }

    fun releasePlayers() {
        players.forEach { it.release() }
        players.clear()
    }

    private object CategoryDiff : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem == newItem
    }
}
