package app.paywall2

import android.content.Context
import androidx.annotation.StringRes
import com.callevel.videogen.R
import databinding.PackageItemBinding
import databinding.TextItemBinding
import recycler.ListViewHolder

/** The billing periods a package's price is shown per. */
enum class PeriodType(@StringRes val title: Int) {
    Year(R.string.period_year),
    Month(R.string.period_month),
    Week(R.string.period_week),
    Consumable(R.string.period_once)
}

class PackageViewHolder(val adapter: PackageAdapter, val binding: PackageItemBinding) : ListViewHolder(binding.root) {
    val context: Context get() = itemView.context
}

class BenefitViewHolder(val binding: TextItemBinding) : ListViewHolder(binding.root)
