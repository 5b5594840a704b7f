package reporting

import app.paywall2.PackageUiModel

/** What a tap on a paywall package does. */
typealias MenuItemListener = (PackageUiModel) -> Unit
