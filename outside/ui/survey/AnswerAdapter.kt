package ui.survey

import N1.E_2
import N1.l0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import app.layout.VariantContainerBinding
import d8.D_2

/**
 * Clicks report the Answer through onItemCheckedChange. The adapter never changes isSelected
 * itself, so the checked state comes only from the items it is given.
 */
class AnswerAdapter(
    val onItemCheckedChange: (Answer) -> Unit
) : E_2(AnswerDiffCallback) {
    override fun f(parent: ViewGroup): l0_2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558498, parent, false)

        // id of the view looked up last, reported when it is missing
        var id = 2131362006
        val checkbox = D_2.m(view, 2131362006) as MaterialCheckBox?
        if (checkbox != null) {
            id = 2131362079
            val description = D_2.m(view, 2131362079) as MaterialTextView?
            if (description != null) {
                return AnswerViewHolder(
                    this,
                    VariantContainerBinding(view as MaterialCardView, checkbox, description, 1)
                )
            }
        }
        // Reached when either view is absent. id is set before each lookup, so it names the view
        // that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun e(holder: l0_2, position: Int) {
        holder as AnswerViewHolder

        val item = k(position) as Answer

        holder.binding.apply {
            (description as MaterialTextView).setText(item.descriptionStringResId)

            (checkbox as MaterialCheckBox).isChecked = item.isSelected

            (container as MaterialCardView).setOnClickListener(ItemClickListener(holder.adapter, item, 0))

            // Both branches set a colour. Otherwise a holder bound again for another item would
            // keep its previous colour.
            if (item.isSelected) {
                (container as MaterialCardView).setCardBackgroundColor(
                    m3.c_2.p(
                        (container as MaterialCardView).context,
                        2130968890
                    )
                )
            } else {
                (container as MaterialCardView).setCardBackgroundColor(
                    m3.c_2.p(
                        (container as MaterialCardView).context,
                        2130968891
                    )
                )
            }
        }
    }
}
