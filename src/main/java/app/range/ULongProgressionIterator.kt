package app.range

// Counts from the largest unsigned value (-1L as a signed Long) towards last.
class ULongProgressionIterator(
	val last: Long,
	val step: Long
) : Iterator<ULong> {

	/**
	 * Counting from -1L, an ascending run has elements only when last is -1L itself.
	 */
	var hasMore = if (step > 0) java.lang.Long.compareUnsigned(-1L, last) <= 0 else java.lang.Long.compareUnsigned(-1L, last) >= 0

	var nextValue = if (hasMore) -1L else last

	override fun hasNext(): Boolean = hasMore

	override fun next(): ULong {
		val nextValue = nextValue
		// Returning last ends the run; any further call throws.
		if (nextValue == last) {
			if (hasMore) hasMore = false
			else throw NoSuchElementException()
		}
		else {
			this.nextValue = this.nextValue + step
		}
		return nextValue.toULong()
	}
}
