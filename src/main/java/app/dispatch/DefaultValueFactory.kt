/*
 * Turns an integer id into a default value: invoke runs a single when over factoryId and returns
 * that branch's result. Some branches give constants, some give existing values, and some build
 * new objects. Any id outside 0 to 28 falls to the else branch.
 */
package app.dispatch

import actions.ActionConfig
import app.actions.ConfigBuilder
import auth.AuthComponent
import auth.OidcConfiguration
import codec.Encoder
import core.appContext
import app.ui.aa_2
import app.ui.d5_2
import app.ui.f5_2
import app.ui.g5_2
import app.ui.h5_2
import app.ui.j2_2
import app.ui.j7_2
import app.ui.ma_2
import app.ui.n5_2
import h3.v_2
import app.ui.lambdas2.b_2
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.UUID
import lk.d1_2
import lu.pelralio.domain.entities.document.DocumentType
import o3.f_2
import provider.DefaultProvider

/** Produces the default value selected by [factoryId]. */
class DefaultValueFactory(private val factoryId: Int) : () -> Any? {
    /**
     * The branch runs again on every call, so ids 6 and 25 give a fresh random UUID each time.
     */
    override fun invoke(): Any? = when (factoryId) {
        0 -> true
        1 -> Unit
        2 -> AuthComponent(DefaultProvider())
        3 -> appContext
        4 -> Encoder.encode(OidcConfiguration.default)
        5 -> d1_2.d("lu.pelralio.domain.entities.document.DocumentType", DocumentType.values())
        // Id 6 returns the UUID as a String, while id 25 returns the UUID object itself.
        6 -> UUID.randomUUID().toString()
        // Ids 7 and 8 both return null, so their results look the same to a caller.
        7 -> null
        8 -> null
        9 -> ActionConfig(ConfigBuilder())
        10 -> d1_2.d("io.ktor.util.date.WeekDay", WeekDay.values())
        11 -> d1_2.d("io.ktor.util.date.Month", Month.values())
        12 -> d5_2.a
        13 -> n5_2.a
        14 -> f5_2.b
        15 -> j2_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1)
        16 -> true
        17 -> b_2.k(v_2(null, 7, 0L))
        18 -> b_2.k(false)
        19 -> 0.0f
        20 -> 1.0f
        21 -> true
        22 -> f_2(48)
        23 -> false
        24 -> j7_2.a
        25 -> UUID.randomUUID()
        26 -> g5_2.a
        27 -> h5_2.a
        28 -> aa_2()
        else -> ma_2()
    }
}
