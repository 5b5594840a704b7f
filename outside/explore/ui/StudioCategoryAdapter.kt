package explore.ui

import N1.E_2
import N1.l0_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import callbacks.VideoClickCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.databinding.CategoryItemBinding
import d8.D_2
import app.models.Category
import app.wrappers.SwitchLambda

internal class StudioCategoryAdapter(
  val onCategoryClick: SwitchLambda,
  val onCategoryVideoClick: VideoClickCallback,
) : E_2(StudioDiffCallback.CATEGORY) {

  override fun f(parent: ViewGroup): l0_2 {
    val view = LayoutInflater.from(parent.context).inflate(2131558511, parent, false)
    var id = 2131361995
    val card = D_2.m(view, 2131361995) as MaterialTextView?
    if (card != null) {
      id = 2131361996
      val exampleList = D_2.m(view, 2131361996) as RecyclerView?
      if (exampleList != null) {
        id = 2131361997
        val title = D_2.m(view, 2131361997) as MaterialTextView?
        if (title != null) {
          id = 2131362144
          val label = D_2.m(view, 2131362144) as MaterialTextView?
          if (label != null) {
            id = 2131362519
            val toggle = D_2.m(view, 2131362519) as PlayerView?
            if (toggle != null) {
              id = 2131362777
              val primaryButton = D_2.m(view, 2131362777) as MaterialButton?
              if (primaryButton != null) {
                val binding = CategoryItemBinding(
                  view as ConstraintLayout, card, exampleList, title, label, toggle, primaryButton, 3)
                return StudioCategoryHolder(this, binding)
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun e(holder: l0_2, position: Int) {
    holder as StudioCategoryHolder
    val data = k(position) as Category
    val binding = holder.binding
    (binding.title as MaterialTextView).text = data.name
    (binding.card as MaterialTextView).text = data.description
    val owner = holder.owner
    (binding.primaryButton as MaterialButton).setOnClickListener { owner.onCategoryClick.invoke(data) }

    val videoUri = when (data.name) {
      "Object Morphing" -> "file:///android_asset/object_morphing.mp4".toUri()
      "AI Hugging Video" -> "file:///android_asset/hugging.mp4".toUri()
      "Video Transition" -> "file:///android_asset/video_transition.mp4".toUri()
      "Cinematic Track" -> "file:///android_asset/cinematic_track.mp4".toUri()
      else -> data.videoUrl.toUri()
    }

    val media = z0.y_2.a(videoUri)

    holder.player.j(media)
    holder.player.c0()

    (binding.toggle as PlayerView).player = holder.player

    val exampleList = binding.exampleList as RecyclerView
    // A holder rebound to another category gets that category's examples
    if ((exampleList.adapter as StudioExampleAdapter?)?.category != data) {
      exampleList.adapter = StudioExampleAdapter(data, owner.onCategoryVideoClick)
    }
    (exampleList.adapter as StudioExampleAdapter).l(data.videos)

    exampleList.visibility = if (data.videos.isNotEmpty()) View.VISIBLE else View.GONE
    (binding.label as MaterialTextView).visibility = if (data.videos.isNotEmpty()) View.VISIBLE else View.GONE
  }

  override fun j(holder: l0_2) {
    holder as StudioCategoryHolder
    holder.player.d0()
    (holder.binding.exampleList as RecyclerView).adapter = null
  }
}
