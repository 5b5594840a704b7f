package app.fragment.error

import q0.B_2

/**
 * Abstract, so only subclasses are thrown, each carrying the fragment involved.
 */
abstract class FragmentException(val fragment: B_2, message: String) : RuntimeException(message)
