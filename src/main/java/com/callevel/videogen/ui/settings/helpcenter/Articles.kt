package com.callevel.videogen.ui.settings.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.callevel.videogen.R

/** A help article: its question and its answer (string resources). */
class ArticleItem(val question: Int, val answer: Int)

enum class ArticleKind { Default }

/** The help articles; tapping a question shows or hides its answer. */
class ArticleAdapter(private val kind: ArticleKind) : RecyclerView.Adapter<ArticleAdapter.ArticleHolder>() {

    class ArticleHolder(val question: TextView, val answer: TextView, root: ViewGroup) : RecyclerView.ViewHolder(root)

    private var items: List<ArticleItem> = emptyList()

    fun setItems(items: List<ArticleItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false) as ViewGroup
        return ArticleHolder(root.findViewById(R.id.question), root.findViewById(R.id.answer), root)
    }

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.question.setText(items[position].question)
        holder.answer.setText(items[position].answer)
        holder.answer.isVisible = false
        holder.question.setOnClickListener { holder.answer.isVisible = !holder.answer.isVisible }
    }
}
