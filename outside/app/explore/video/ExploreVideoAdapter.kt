package app.explore.video

import N1.E_2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import d8.D_2

import app.imageload.ExploreClickHandler
import app.layout.VariantContainerBinding
import app.models.Video

class ExploreVideoAdapter(
    val onExploreVideoClick: ExploreClickHandler,
    val onExploreVideoTryClick: ExploreClickHandler
) : E_2<Video, ExploreVideoViewHolder>(ExploreVideoDC(0)) {

    override fun c(position: Int): Int = k(position)?.aspectRatio?.ordinal ?: 0

    override fun e(holder: ExploreVideoViewHolder, position: Int) {
        val item = k(position)!!
        val binding = holder.binding
        val uri = item.gif ?: item.thumbnail
        Glide.with(binding.root as ConstraintLayout).load(uri).j().b().f()
            .into(binding.image as ShapeableImageView)
        val adapter = holder.adapter
        (binding.button as MaterialButton)
            .setOnClickListener(ExploreVideoClickListener(adapter, item, 0))
        (binding.root as ConstraintLayout)
            .setOnClickListener(ExploreVideoClickListener(adapter, item, 1))
    }

    override fun f(parent: ViewGroup): ExploreVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558500, parent, false)
        // id of the child that is looked up next, reported if it is missing
        var id = 2131362750
        val image = D_2.m(view, 2131362750) as ShapeableImageView?
        if (image != null) {
            id = 2131362777
            val button = D_2.m(view, 2131362777) as MaterialButton?
            if (button != null) {
                val layout = view as ConstraintLayout
                val binding = VariantContainerBinding(layout, image, button, 2)
                return ExploreVideoViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
