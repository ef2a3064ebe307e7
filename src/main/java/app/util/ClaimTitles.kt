package app.util

/**
 * The titles of the wizard's translation keys (rooms, devices, damage kinds), by key. Nothing in
 * the code fills it yet, so a title() of these types is null or blank.
 */
object ClaimTitles {
    val titles = HashMap<String, String>()
}
