// Stand-in for RevenueCat's store models (billing is not rebuilt here).
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val id: String, val price: Price)

class StoreTransaction(val orderId: String?)
