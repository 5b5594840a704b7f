package collections

object SortedArrays {
    val EMPTY_INT_ARRAY = IntArray(0)
    val EMPTY_LONG_ARRAY = LongArray(0)
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any?>(0)

    /**
     * Searches only the first storageSize entries, which must be sorted ascending. A hit returns
     * its index. A miss returns the inverted insertion point: looking for 5 in [1, 3, 7] gives
     * inv(2) = -3.
     */
    fun binarySearchInts(storageSize: Int, value: Int, array: IntArray): Int {
        var high = storageSize - 1
        var low = 0
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) low = mid + 1
            else if (midVal > value) high = mid - 1
            else return mid // found
        }
        return low.inv() // not found
    }

    fun binarySearchLongs(array: LongArray, storageSize: Int, value: Long): Int {
        var high = storageSize - 1
        var low = 0
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) low = mid + 1
            else if (midVal > value) high = mid - 1
            else return mid // found
        }
        return low.inv() // not found
    }
}
