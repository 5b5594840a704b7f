package app.paywall2

import recycler.ItemDiffCallback

/**Paywall diff utility callbacks**/
sealed class PaywallDiffCallback: ItemDiffCallback() {
    abstract override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    object STRING_CALLBACK: PaywallDiffCallback() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as String == newItem as String
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as String == newItem as String
        }
    }

    object PACKAGE_CALLBACK: PaywallDiffCallback() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldPackageItem = oldItem as PackageUiModel
            val newPackageItem = newItem as PackageUiModel
            return oldPackageItem.isSelected == newPackageItem.isSelected
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldPackageItem = oldItem as PackageUiModel
            val newPackageItem = newItem as PackageUiModel
            return oldPackageItem.aPackage.identifier == newPackageItem.aPackage.identifier
        }
    }
}
