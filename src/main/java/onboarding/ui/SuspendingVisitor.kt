package onboarding.ui

import node.RootNode
import node.SignupResponseCompanion
import app.prefs.PrefsLambda

/**
 * Ancestor node that visitAncestors stops at; visit then receives the calling node's coordinates.
 */
interface SuspendingVisitor : SignupResponseCompanion {
    suspend fun visit(root: RootNode, prefs: PrefsLambda)
}
