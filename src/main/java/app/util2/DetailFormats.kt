package app.util2

/** An amount in euros with two decimals, as the premium row shows it. */
fun formatAmount(amount: Double): String = "%.2f \u20ac".format(amount)

/** Puts the entry only when the value is not null. */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
