package app.range

// Counts from the largest unsigned value (-1 as a signed Int) towards last.
class UIntProgressionIterator(
	val last: Int,
	val step: Int
) : Iterator<UInt> {

	/**
	 * Counting from -1, an ascending run has elements only when last is -1 itself.
	 */
	var hasMore = if (step > 0) Integer.compareUnsigned(-1, last) <= 0 else Integer.compareUnsigned(-1, last) >= 0

	var nextValue = if (hasMore) -1 else last

	override fun hasNext(): Boolean = hasMore

	override fun next(): UInt {
		val nextValue = nextValue
		// Returning last ends the run; any further call throws.
		if (nextValue == last) {
			if (hasMore) hasMore = false
			else throw NoSuchElementException()
		}
		else {
			this.nextValue = this.nextValue + step
		}
		return nextValue.toUInt()
	}
}
