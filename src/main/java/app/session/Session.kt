package app.session

import account.Profile

/** The signed-in user's profile, kept for the screens once a view model has loaded it. */
object Session {
    var user: Profile? = null
}
