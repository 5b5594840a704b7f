package app.paywall2

import recycler.DiffListAdapter
import recycler.ListViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textview.MaterialTextView

import bindings.ViewBindings

import databinding.TextItemBinding

/**List adapter for paywall package benefits**/
class BenefitAdapter: DiffListAdapter<String>(PaywallDiffCallback.STRING_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558503, parent, false)
        var missingId = 2131361965
        val benefitText = ViewBindings.findChildViewById(view, 2131361965) as MaterialTextView?
        if (benefitText != null) {
            missingId = 2131362285
            if ((ViewBindings.findChildViewById(view, 2131362285) as ImageView?) != null) {
                val binding = TextItemBinding(2, benefitText, view as ConstraintLayout)
                return BenefitViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder as BenefitViewHolder
        val benefit = getItem(position)!!
        (holder.binding.label as MaterialTextView).text = benefit
    }
}
