package app.paywall2

import com.revenuecat.purchases.Package

/** Model class for payment package details **/
public data class PackageUiModel(
    val relativePackage: Package,
    val aPackage: Package,
    val isSelected: Boolean,
    /** descriptive text for the package item **/
    val description: String,

    /** perks text for the package item **/
    val benefit: String,

    /** title for the package item **/
    val name: String,
) {
    companion object {
        fun PackageUiModel.withSelection(isSelected: Boolean): PackageUiModel {
            return PackageUiModel(
                relativePackage = relativePackage,
                aPackage = aPackage,
                isSelected = isSelected,
                description = description,
                benefit = benefit,
                name = name,
            )
        }
    }
}
