package app.imageload

import app.paywall.Placement

/**
 * Effect asking the fragment to open the paywall at this placement.
 */
data class Paywall(val placement: Placement) : GenerateEffect
