package app.extras

/**
 * Only keeps kClass as given; no checks or conversion happen here.
 */
class KClassHolder(
    val kClass: kotlin.jvm.internal.d_2
)
