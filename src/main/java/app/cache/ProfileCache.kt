package app.cache

import account.Profile

/** The last profile the server sent (loaded or saved); profile screens show it instead of loading again. */
object ProfileCache {
    @JvmField
    var profile: Profile? = null
}
