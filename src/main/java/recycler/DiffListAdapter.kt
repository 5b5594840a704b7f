package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter of one kind of item: its holders are made for the parent alone. */
abstract class DiffListAdapter<T : Any>(callback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<T, ListViewHolder>(@Suppress("UNCHECKED_CAST") (callback as DiffUtil.ItemCallback<T>)) {

    abstract fun onCreateViewHolder(parent: ViewGroup): ListViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder = onCreateViewHolder(parent)
}

open class ListViewHolder(view: View) : RecyclerView.ViewHolder(view)

abstract class ItemDiffCallback : DiffUtil.ItemCallback<Any>()
