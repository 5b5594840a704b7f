package explore.ui

import N1.E_2
import N1.l0_2
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.callevel.videogen.databinding.ImageItemBinding
import d8.D_2
import app.models.Category
import app.models.Video
import p8.o_2

/**
 * Lists one category's videos; a tap reports that category together with the tapped video.
 */
internal class StudioExampleAdapter(
  val category: Category,
  val onVideoClick: o_2,
) : E_2(StudioDiffCallback.VIDEO) {

  override fun f(parent: ViewGroup): l0_2 {
    val view = LayoutInflater.from(parent.context).inflate(2131558499, parent, false)
    val cropView = D_2.m(view, 2131362750) as ShapeableImageView?
    if (cropView == null) {
      val resourceName = view.resources.getResourceName(2131362750)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val binding = ImageItemBinding(1, cropView, view as ConstraintLayout)
    return StudioExampleHolder(this, binding)
  }

  override fun e(holder: l0_2, position: Int) {
    holder as StudioExampleHolder
    val video = k(position) as Video
    val binding = holder.binding
    val requestManager = com.bumptech.glide.b_2.e(binding.container as ConstraintLayout)
    // The gif is shown when present; the thumbnail is used only when gif is null.
    val source = video.gif ?: video.thumbnail
    val request = ((com.bumptech.glide.j(requestManager.p, requestManager, Drawable::class.java, requestManager.q)
      .D(source).j() as com.bumptech.glide.j).b() as com.bumptech.glide.j).f() as com.bumptech.glide.j
    val cropView = binding.cropView as ShapeableImageView
    request.A(cropView)
    val owner = holder.owner
    // The listener is set again on every bind, because a recycled holder would otherwise still
    // report the video it showed before.
    cropView.setOnClickListener { owner.onVideoClick.invoke(owner.category, video) }
  }

  /**
   * Clearing the image on recycle keeps a reused view from showing the previous item while the
   * next load runs.
   */
  override fun j(holder: l0_2) {
    holder as StudioExampleHolder
    (holder.binding.cropView as ShapeableImageView).setImageDrawable(null)
  }

}
