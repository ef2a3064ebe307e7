/*
 * One Function4 whose kind field picks among twelve numbered cases and a fallback, each casting
 * payload and the four arguments to the types that case needs. Most cases are destination bodies
 * that take a scope, a back-stack entry, a composer and an Int and show a screen for an
 * AppNavigator or ScreenNavigator payload, some after reading a typed route from the entry. Kind 5
 * instead resolves a font and returns a Typeface, and kind 8 lays out one settings pager page by
 * index. Every other case returns Unit.
 */
package app.document.navigation

import actions.NavigationAction
import android.graphics.Typeface
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.z3_2
import content.DetailContent
import app.navigation.whereToFind.WhereToFindDetailRoute
import documentscreens.DocumentDetailScreen
import f0.q_2
import g3.d0_2
import g3.p
import g3.s_2
import claims.ui.t1_2
import app.ui.lambdas2.o_2
import app.ui.lambdas2.t_2
import app.lazy2.w0_2
import navigation.AppNavigator
import navigation.ScreenNavigator
import navigatorscreen.NavigatorScreen
import pagecallbacks.PageCallback
import pagescreens.PagerPages
import newclaim.navigation.NewClaimRoute
import route.ViewModelCallback
import theme.Dimens
import u1.m_2
import v5.l0_2
import viewmodel.DetailViewModel
import animation.core.l_2

/**
 * Shared four-argument callback; [kind] selects which destination content
 * (or font resolution) is run with [payload].
 */
class NavContentLambda(
  val payload: Any,
  val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
  /**
   * Argument types depend on kind, so a mismatched payload or argument throws ClassCastException
   * at its cast; for example, kind 8 needs an s1.o_2 payload and an Int page index in p2.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
    // Marker that kinds 8 and 9 compare with composer.L() to decide whether to build a new
    // callback.
    val empty = o_2.a
    return when (kind) {
      0 -> {
          val topLevelDestination = payload as AppNavigator
          val scope = p1 as l_2
          val backStackEntry = p2 as v5.i
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, scope, "\$this\$composable", backStackEntry, "backStackEntry")
          // The route's fields go out in declaration order, followed by the navigator; mimeType
          // may be null.
          val route = za.c_2.N(backStackEntry, DocumentViewerRoute::class) as DocumentViewerRoute
          za.c_2.b(
              androidx.compose.foundation.layout.c_2.c,
              route.mimeType,
              route.documentId,
              route.documentType,
              route.documentName,
              route.isClaim,
              topLevelDestination,
              composer,
              6,
          )
          Unit
      }
      1 -> {
          val topLevelDestination = payload as AppNavigator
          val scope = p1 as l_2
          val it = p2 as v5.i
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, scope, "\$this\$composable", it, "it")
          z3_2.g(androidx.compose.foundation.layout.c_2.c, topLevelDestination, null, composer, 6)
          Unit
      }
      2 -> {
          val topLevelDestination = payload as AppNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          j4_2.a(androidx.compose.foundation.layout.c_2.c, topLevelDestination, composer, 6)
          Unit
      }
      3 -> {
          val topLevelDestination = payload as ScreenNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          // ScreenNavigator kinds 3, 4, 6 and 7 share the argument shape null, navigator, null,
          // composer, 0.
          oa.g_2.a(null, topLevelDestination, null, composer, 0)
          Unit
      }
      4 -> {
          val topLevelDestination = payload as ScreenNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          k2.c_2.c(null, topLevelDestination, null, composer, 0)
          Unit
      }
      5 -> {
          val value = payload as k3.d_2
          val fontFamily = p1 as g3.i
          val fontWeight = p2 as s_2
          val fontStyle = p3 as g3.o_2
          val fontSynthesis = p4 as p
          // The resolver in value.v gets family and weight unchanged, but only the a fields of
          // style and synthesis.
          val font = (value.v as g3.j).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a)
          val fontTypeface: Typeface
          // A d0_2 result already holds its typeface in r. Any other result is wrapped, and the
          // previous value.A is handed to the new w0_2 before that w0_2 replaces it.
          if (font !is d0_2) {
            // Track the not-yet-final result so the paragraph can notice later typeface changes.
            val tracker = w0_2(font, value.A)
            value.A = tracker
            fontTypeface = tracker.t as Typeface
          } else {
            fontTypeface = font.r as Typeface
          }
          fontTypeface
      }
      6 -> {
          val topLevelDestination = payload as ScreenNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          t1_2.H(null, topLevelDestination, null, composer, 0)
          Unit
      }
      7 -> {
          val topLevelDestination = payload as ScreenNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          ma.a_2.j(null, topLevelDestination, null, composer, 0)
          Unit
      }
      8 -> {
          val settingsState = payload as s1.o_2
          val pagerScope = p1 as k0.t_2
          val id = p2 as Int
          val composer = p3 as t_2
          // Padding and item spacing are the same for every page index.
          val modifier = androidx.compose.foundation.layout.a_2.m(m_2.a, Dimens.screenPadding)
          val measurePolicy = q_2.a(f0.i.g(Dimens.itemSpacing), u1.c_2.m, composer, 0)
          // Long.hashCode xors the high and low 32 bits, so 0x1_0000_0002 gives 1 xor 2 = 3.
          val compositeKeyHash = java.lang.Long.hashCode(composer.T)
          val currentCompositionLocalMap = composer.l()
          val materialized = u1.a_2.c(composer, modifier)
          val constructor = s2.k_2.b
          composer.d0()
          // Exactly one of k and n0 runs, chosen by composer.S, before the policy, locals and
          // modifier go to i1.b_2.o.
          if (composer.S) {
              composer.k(constructor)
          } else {
              composer.n0()
          }
          i1.b_2.o(composer, measurePolicy, s2.k_2.f)
          i1.b_2.o(composer, currentCompositionLocalMap, s2.k_2.e)
          val setCompositeKeyHash = s2.k_2.g
          // j0.t_2.y runs only when S is set or L() differs from the computed hash.
          if (composer.S || composer.L() != compositeKeyHash) {
              j0.t_2.y(
                  compositeKeyHash,
                  composer,
                  compositeKeyHash,
                  setCompositeKeyHash,
              )
          }
          i1.b_2.o(composer, materialized, s2.k_2.d)
          // Page index does not match PageCallback kind: index 0 uses kind 2, 1 uses 3, 2 uses 1.
          // Any other index, such as 3 or -1, runs only the Z and q(false) pair and shows no page.
          when (id) {
              0 -> {
                  composer.Z(-983627632)
                  var destination = composer.L()
                  // A PageCallback is built only when L yields the empty marker; otherwise the
                  // returned value is reused, since settingsState is not checked here.
                  if (destination == empty) {
                      destination = PageCallback(settingsState, 2)
                      composer.k0(destination)
                  }
                  PagerPages.firstPage(null, settingsState, destination as Function1<Any?, Unit>, composer, 432)
                  composer.q(false)
              }
              1 -> {
                  composer.Z(-983612335)
                  var destination = composer.L()
                  if (destination == empty) {
                      destination = PageCallback(settingsState, 3)
                      composer.k0(destination)
                  }
                  PagerPages.secondPage(null, settingsState, destination as Function1<Any?, Unit>, composer, 432)
                  composer.q(false)
              }
              2 -> {
                  composer.Z(-983597006)
                  var destination = composer.L()
                  if (destination == empty) {
                      destination = PageCallback(settingsState, 1)
                      composer.k0(destination)
                  }
                  PagerPages.thirdPage(null, settingsState, destination as Function1<Any?, Unit>, composer, 432)
                  composer.q(false)
              }
              else -> {
                  composer.Z(-439724554)
                  composer.q(false)
              }
          }
          composer.q(true)
          Unit
      }
      9 -> {
          // Unlike the other navigation kinds, this one ignores p4 and skips j0.t_2.A.
          val topLevelDestination = payload as AppNavigator
          val scope = p1 as l_2
          val backStackEntry = p2 as v5.i
          val composer = p3 as t_2
          val navController = w5.o_2.p(arrayOf<l0_2>(), composer)
          // Throws IllegalStateException when s5.a_2.a returns null, before any view model is
          // requested.
          val viewModelOwner = s5.a_2.a(composer)
              ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
          val koinScope = si.h_2.u(viewModelOwner, composer)
          // Owners that implement HasDefaultViewModelProviderFactory supply their own creation
          // extras; all others use r5.a_2.b.
          val extrasModel = if (viewModelOwner is HasDefaultViewModelProviderFactory) viewModelOwner.defaultViewModelCreationExtras else r5.a_2.b
          val viewModel = up.i.Z(DetailViewModel::class, viewModelOwner, koinScope, extrasModel, composer) as DetailViewModel
          // The claim id comes from this entry's NewClaimRoute and goes only into DetailContent.
          val detailId = (za.c_2.N(backStackEntry, NewClaimRoute::class) as NewClaimRoute).claimRequestId
          // Because or does not short-circuit, both h calls always run.
          val changed = composer.h(viewModel) or composer.h(navController)
          var destination = composer.L()
          // The ViewModelCallback is rebuilt when either input changed or L yields the empty
          // marker; otherwise the stored value is reused.
          if (changed || destination == empty) {
              destination = ViewModelCallback(viewModel, navController, 0)
              composer.k0(destination)
          }
          val changed1 = composer.h(navController) or composer.f(topLevelDestination) or composer.h(viewModel)
          var destination2 = composer.L()
          if (changed1 || destination2 == empty) {
              destination2 = NavigationAction(navController, topLevelDestination, viewModel, 16)
              composer.k0(destination2)
          }
          // Takes the ViewModelCallback as a one-argument callback and the NavigationAction as a
          // no-argument one, plus detail content built from navController, viewModel, the
          // navigator and detailId.
          oa.g_2.l(
              null,
              destination as Function1<Any?, Unit>,
              destination2 as Function0<Unit>,
              topLevelDestination,
              viewModel,
              q1.g_2.d(443591688, DetailContent(navController, viewModel, topLevelDestination, detailId, 1), composer),
              composer,
              196608,
          )
          Unit
      }
      10 -> {
          val topLevelDestination = payload as AppNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          x2.b_2.a(null, null, topLevelDestination, composer, 0)
          Unit
      }
      11 -> {
          val topLevelDestination = payload as AppNavigator
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, p1 as l_2, "\$this\$composable", p2 as v5.i, "it")
          NavigatorScreen.content(androidx.compose.foundation.layout.c_2.c, topLevelDestination, composer, 6)
          Unit
      }
      else -> {
          val topLevelDestination = payload as AppNavigator
          val scope = p1 as l_2
          val backStackEntry = p2 as v5.i
          val composer = p3 as t_2
          j0.t_2.A(p4 as Int, scope, "\$this\$composable", backStackEntry, "backStackEntry")
          val route = za.c_2.N(backStackEntry, WhereToFindDetailRoute::class) as WhereToFindDetailRoute
          DocumentDetailScreen.show(
              null,
              route.title,
              route.imageId,
              topLevelDestination,
              composer,
              0,
          )
          Unit
      }
    }
  }
}
