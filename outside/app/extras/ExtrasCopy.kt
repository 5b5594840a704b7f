package app.extras

/**
 * Starts from the given extras, or from EmptyExtras when built with a size.
 */
class ExtrasCopy : BaseExtras {

    constructor(
        size: Int
    ) : this(EmptyExtras)

    constructor(
        initialExtras: BaseExtras
    ) : super() {
        // Entries are added after super() has run; the values are shared, not cloned.
        map.putAll(initialExtras.map)
    }
}
