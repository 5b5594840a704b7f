package app.explore.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import app.imageload.ExploreClickHandler
import app.layout.VariantContainerBinding
import app.models.Video

class ExploreVideoAdapter(
    val onExploreVideoClick: ExploreClickHandler,
    val onExploreVideoTryClick: ExploreClickHandler
) : ListAdapter<Video, ExploreVideoViewHolder>(ExploreVideoDiffCallback()) {

    /**
     * The view type is the aspect ratio's ordinal; a null item or ratio gives 0.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.aspectRatio?.ordinal ?: 0

    override fun onBindViewHolder(holder: ExploreVideoViewHolder, position: Int) {
        val item = getItem(position)!!
        val binding = holder.binding
        // The gif is shown when present, otherwise the still thumbnail.
        val uri = item.gif ?: item.thumbnail
        Glide.with(binding.root as ConstraintLayout).load(uri).centerCrop()
            .into(binding.first as ShapeableImageView)
        // Kind 0 marks the button's listener and kind 1 the whole row's.
        val adapter = holder.adapter
        (binding.second as MaterialButton)
            .setOnClickListener(ExploreVideoClickListener(adapter, item, 0))
        (binding.root as ConstraintLayout)
            .setOnClickListener(ExploreVideoClickListener(adapter, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = inflater.inflate(2131558500, parent, false)
        // id of the child that is looked up next, reported if it is missing
        var id = 2131362750
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362750)
        if (image != null) {
            id = 2131362777
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362777)
            if (button != null) {
                val layout = view as ConstraintLayout
                val binding = VariantContainerBinding(layout, image, button, 2)
                return ExploreVideoViewHolder(this, binding)
            }
        }
        // Reached when either lookup fails; the message names the first missing child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
