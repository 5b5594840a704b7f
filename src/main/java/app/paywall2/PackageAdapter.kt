package app.paywall2

import recycler.DiffListAdapter
import recycler.ListViewHolder

import reporting.MenuItemListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import billing.periodType

import bindings.ViewBindings

import databinding.PackageItemBinding

import theming.ThemeColors

/**List adapter for paywall package features.**/
class PackageAdapter(
    val onClickListener: MenuItemListener,
): DiffListAdapter<PackageUiModel>(PaywallDiffCallback.PACKAGE_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558504, parent, false)
        var missingId = 2131361964
        val accentCard = ViewBindings.findChildViewById(view, 2131361964) as MaterialCardView?
        if (accentCard != null) {
            missingId = 2131362481
            val benefitText = ViewBindings.findChildViewById(view, 2131362481) as MaterialTextView?
            if (benefitText != null) {
                missingId = 2131362482
                val descriptionText = ViewBindings.findChildViewById(view, 2131362482) as MaterialTextView?
                if (descriptionText != null) {
                    missingId = 2131362489
                    val nameText = ViewBindings.findChildViewById(view, 2131362489) as MaterialTextView?
                    if (nameText != null) {
                        missingId = 2131362514
                        val priceText = ViewBindings.findChildViewById(view, 2131362514) as MaterialTextView?
                        if (priceText != null) {
                            missingId = 2131362564
                            val periodText = ViewBindings.findChildViewById(view, 2131362564) as MaterialTextView?
                            if (periodText != null) {
                                missingId = 2131362565
                                val periodPriceText = ViewBindings.findChildViewById(view, 2131362565) as MaterialTextView?
                                if (periodPriceText != null) {
                                    val binding = PackageItemBinding(
                                        view as MaterialCardView,
                                        accentCard,
                                        benefitText,
                                        descriptionText,
                                        nameText,
                                        priceText,
                                        periodText,
                                        periodPriceText
                                    )
                                    return PackageViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder as PackageViewHolder
        val item = getItem(position)!!
        holder.binding.let {
            it.benefitText.text = item.benefit
            it.descriptionText.text = item.description
            it.nameText.text = item.name
            it.priceText.text = item.aPackage.product.price.formatted

            val period = item.relativePackage.packageType.periodType()
            it.periodText.setText(period.title)

            it.periodPriceText.text =
                item.aPackage.product
                    .run {
                        when(period) {
                            PeriodType.Year -> pricePerYear()
                            PeriodType.Month -> pricePerMonth()
                            PeriodType.Week -> pricePerWeek()
                            else -> null
                        } ?: this.price
                    }.formatted


            it.periodText.visibility =
                if (item.aPackage.packageType.periodType() != PeriodType.Consumable) View.VISIBLE else View.GONE
        }

        holder.binding.let {
            if (item.isSelected) {
                val backgroundColor = ThemeColors.resolveColor(
                    holder.context,
                    androidx.appcompat.R.attr.colorPrimary
                )

                val textColor = ThemeColors.resolveColor(
                    holder.context,
                    com.google.android.material.R.attr.colorOnPrimary
                )
                it.root.strokeColor = backgroundColor
                it.accentCard.setCardBackgroundColor(backgroundColor)
                it.benefitText.setTextColor(textColor)
            } else {
                val backgroundColor = ThemeColors.resolveColor(
                    holder.context,
                    com.google.android.material.R.attr.colorOutline
                )

                val textColor = ThemeColors.resolveColor(
                    holder.context,
                    com.google.android.material.R.attr.colorOnSurfaceVariant
                )

                it.root.strokeColor =  backgroundColor
                it.accentCard.setCardBackgroundColor(backgroundColor)
                it.benefitText.setTextColor(textColor)
            }

            it.root.setOnClickListener {
                holder.adapter.onClickListener(item)
            }
        }
    }
}
