package onboarding.ui

import actions.PermissionAction
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.URLUtil
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import builder.TabsBuilder
import collections.MutableVector
import com.google.android.gms.internal.measurement.c4_2
import app.ui.compose.Composables
import container.ComposableContainer
import content.ComposableLambda
import drag.DragState
import effects.PermissionResultCallback
import effects.ResultCallback
import errors.Errors
import extras.EmptyExtras
import gestures.Draggables
import hash.KeyHashUpdater
import images.BackgroundImages
import inject.ScopeHelpers
import kotlin.reflect.KFunction
import layout.BoxPolicies
import layout.InsetsHolder
import layout.InsetsModifiers
import layout.LimitedInsets
import loading.LoadingViews
import loading.ScreenRestarter
import measure.MeasurePolicy
import app.navigation.TopLevelNavigation
import navigation.NavigationCallback
import node.DelegatingNode
import node.NodeSetters
import node.NodeUtils
import node.SignupResponseCompanion
import owners.OwnerLocals
import permissions.ActivityPermissionState
import permissions.GrantedPermissionState
import platform.InspectionLocals
import policies.ContainerPolicy
import app.prefs.PrefsLambda
import preview.PreviewPermissionState
import resources.Strings
import restart.ContainerRestarter
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import runtime.Effects
import runtime.LauncherEffect
import app.onboarding.slider.SliderCardComposablesKt
import app.onboarding.slider.SliderCardConfiguration
import state.LoadingState
import state.OnBoardingUiState
import state.ViewModelCallback
import ui.Alignments
import ui.Modifier2
import ui.ModifierCompanion
import ui.ModifierFactory
import ui.ModifierNode
import app.onboarding2.OnBoardingViewModel

fun OnBoardingScreen(modifier: Modifier2, viewModel: OnBoardingViewModel, navController: TopLevelNavigation, `$composer`: Composer, `$changed`: Int) {
    `$composer`.startRestartGroup(-2129989943)
    val dirty = `$changed` or 0x16 or (if (`$composer`.changedInstance(navController)) 256 else 128)
    var currentViewModel: OnBoardingViewModel
    var currentModifier: Modifier2
    if (`$composer`.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        `$composer`.startDefaults()
        val defaultModifier = ModifierCompanion
        val dirtyDefaults: Int
        // Passed arguments are kept only when the caller's defaults are still valid. Otherwise the
        // view model comes from the ViewModelStoreOwner and the modifier falls back to
        // ModifierCompanion.
        if ((`$changed` and 1) != 0 && !`$composer`.defaultsInvalid()) {
            `$composer`.skipToGroupEnd()
            dirtyDefaults = dirty and 0x70.inv()
            currentModifier = modifier
            currentViewModel = viewModel
        } else {
            val owner = OwnerLocals.current(`$composer`)
            // Composing without a ViewModelStoreOwner fails here, before any UI is emitted.
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val injectionScope = ScopeHelpers.currentScope(owner, `$composer`)
            // Owners with a default factory supply their creation extras; all others get
            // EmptyExtras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras
            currentViewModel = Composables.getViewModel(OnBoardingViewModel::class, owner, injectionScope, extras, `$composer`) as OnBoardingViewModel
            dirtyDefaults = dirty and 0x70.inv()
            currentModifier = defaultModifier
        }
        `$composer`.endDefaults()
        val localContext = LocalContext
        val context = `$composer`.consume(localContext) as Context
        val uiState = ComposerUtils.collectAsState(currentViewModel.uiState, `$composer`)
        val events = ComposerUtils.collectAsState(currentViewModel.events, `$composer`)
        val contract = x0_2(4)
        val changedForLauncher = `$composer`.changedInstance(currentViewModel)
        var onLauncherResult = `$composer`.rememberedValue()
        val empty = ComposerEmpty.empty
        // Each remembered callback is rebuilt only when the view model instance changes or nothing
        // is stored yet, so its identity stays stable across recompositions.
        if (changedForLauncher || onLauncherResult === empty) {
            onLauncherResult = ViewModelCallback(currentViewModel, 0)
            `$composer`.updateRememberedValue(onLauncherResult)
        }
        val settingsLauncher = Composables.rememberLauncher(contract, onLauncherResult as Function1<*, *>, `$composer`)
        val permissionState: Any?
        // Permission handling only runs on API 33 and newer
        if (Build.VERSION.SDK_INT >= 33) {
            // Three nested groups are opened here and closed in reverse by the three end(false)
            // calls after this branch. Adding or removing one without its pair breaks group
            // matching.
            `$composer`.startReplaceGroup(-682994654)
            `$composer`.startReplaceGroup(923020361)
            `$composer`.startReplaceGroup(1537041123)
            var onPermissionResult = `$composer`.rememberedValue()
            if (onPermissionResult === empty) {
                onPermissionResult = ResultCallback(11)
                `$composer`.updateRememberedValue(onPermissionResult)
            }
            val permissionCallback = onPermissionResult as Function1<*, *>
            `$composer`.end(false)
            `$composer`.startReplaceGroup(-1732095526)
            // In inspection mode a granted preview state is used, and no launcher or disposable
            // effect is registered.
            if (`$composer`.consume(InspectionLocals.inspectionMode) as Boolean) {
                permissionState = PreviewPermissionState(GrantedPermissionState)
            } else {
                `$composer`.startReplaceGroup(1424240517)
                val permissionContext = `$composer`.consume(localContext) as Context
                `$composer`.startReplaceGroup(1134374053)
                var rememberedState = `$composer`.rememberedValue()
                if (rememberedState === empty) {
                    // Unwrap the context until the hosting Activity is found
                    var current = permissionContext
                    // Unwraps ContextWrapper layers until an Activity is found; a context that is
                    // not a wrapper throws. The state is remembered, so this runs only on the
                    // first composition.
                    while (true) {
                        if (current !is ContextWrapper) {
                            throw IllegalStateException("Permissions should be called in the context of an Activity")
                        }
                        if (current is Activity) {
                            rememberedState = ActivityPermissionState(permissionContext, current)
                            `$composer`.updateRememberedValue(rememberedState)
                            break
                        }
                        current = current.baseContext
                    }
                }
                val activityState = rememberedState as ActivityPermissionState
                permissionState = activityState
                `$composer`.end(false)
                c4_2.g(activityState, null, `$composer`, 0)
                val permissionContract = x0_2(4)
                `$composer`.startReplaceGroup(1134386901)
                // The result handler depends on both the state and the callback, so a change in
                // either replaces it.
                val stateChanged = `$composer`.changed(permissionState) or `$composer`.changed(permissionCallback)
                var onResult = `$composer`.rememberedValue()
                if (stateChanged || onResult === empty) {
                    onResult = PermissionResultCallback(7, permissionState, permissionCallback)
                    `$composer`.updateRememberedValue(onResult)
                }
                val resultHandler = onResult as Function1<*, *>
                `$composer`.end(false)
                val permissionLauncher = Composables.rememberLauncher(permissionContract, resultHandler, `$composer`)
                `$composer`.startReplaceGroup(1134391322)
                val launcherChanged = `$composer`.changed(permissionState) or `$composer`.changedInstance(permissionLauncher)
                var launcherEffect = `$composer`.rememberedValue()
                if (launcherChanged || launcherEffect === empty) {
                    launcherEffect = LauncherEffect(14, permissionState, permissionLauncher)
                    `$composer`.updateRememberedValue(launcherEffect)
                }
                val effect = launcherEffect as Function1<*, *>
                `$composer`.end(false)
                // The effect is keyed on state and launcher; replacing either disposes it and runs
                // it again.
                Effects.disposableEffect(permissionState, permissionLauncher, effect, `$composer`)
                `$composer`.end(false)
            }
            `$composer`.end(false)
            `$composer`.end(false)
            `$composer`.end(false)
        } else {
            // An empty group keeps this branch's slot structure distinct from the API 33 branch.
            // permissionState stays null here and is passed to PermissionAction as null.
            `$composer`.startReplaceGroup(-682896911)
            `$composer`.end(false)
            permissionState = null
        }
        val changedForSwipe = `$composer`.changedInstance(currentViewModel)
        var onSwipe = `$composer`.rememberedValue()
        if (changedForSwipe || onSwipe === empty) {
            onSwipe = ViewModelCallback(currentViewModel, 1)
            `$composer`.updateRememberedValue(onSwipe)
        }
        val swipeCallback = onSwipe as Function1<*, *>
        // Horizontal drags over the whole screen go to the view model through callback 1.
        val swipeModifier = Draggables.draggable(currentModifier, DragState(swipeCallback), Orientation.Horizontal, false, false, null, 252)
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxDefault, false)
        val keyHash = `$composer`.compoundKeyHash.hashCode()
        val localMap = `$composer`.currentCompositionLocalMap()
        val materialized = ModifierFactory.materialize(`$composer`, swipeModifier)
        val factory = NodeSetters.factory
        `$composer`.startReusableNode()
        // The layout node is created on the first composition and reused afterwards.
        if (`$composer`.inserting) {
            `$composer`.createNode(factory)
        } else {
            `$composer`.useNode()
        }
        ComposerUtils.set(`$composer`, measurePolicy, NodeSetters.setMeasurePolicy)
        ComposerUtils.set(`$composer`, localMap, NodeSetters.setLocalMap)
        val hashSetter = NodeSetters.setKeyHash
        // The key hash is written only on insertion or when it differs from the stored one.
        if (`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, `$composer`, keyHash, hashSetter)
        }
        ComposerUtils.set(`$composer`, materialized, NodeSetters.setModifier)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        // The background is emitted first so the card and loading view are drawn over it.
        BackgroundImages.backgroundImage((uiState.value as OnBoardingUiState).page.backgroundImageRes, 6, `$composer`, fillMaxSize)
        val bars = InsetsHolder.current(`$composer`).bars
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(InsetsModifiers.insetsPadding(defaultModifier, LimitedInsets(bars, 32)), 12)
        val cardAlignment = Alignments.cardAlignment
        val cardModifier = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.b_2.a.a(paddedModifier, cardAlignment), null, 3)
        val sliderType = (uiState.value as OnBoardingUiState).page.sliderType
        val title = Strings.string((uiState.value as OnBoardingUiState).page.titleRes, `$composer`)
        val descriptionRes = (uiState.value as OnBoardingUiState).page.descriptionRes
        val description: String?
        if (descriptionRes == null) {
            `$composer`.startReplaceGroup(1252045496)
            `$composer`.end(false)
            description = null
        } else {
            `$composer`.startReplaceGroup(1252045497)
            description = Strings.string(descriptionRes.toInt(), `$composer`)
            `$composer`.end(false)
        }
        val pageCount = currentViewModel.pageCount
        val pageIndex = (uiState.value as OnBoardingUiState).pageIndex
        val content = (uiState.value as OnBoardingUiState).page.content
        val sliderConfig = SliderCardConfiguration(sliderType, title, description, pageCount, pageIndex, content)
        val changedForPrevious = `$composer`.changedInstance(currentViewModel)
        var onPrevious = `$composer`.rememberedValue()
        if (changedForPrevious || onPrevious === empty) {
            onPrevious = currentViewModel::onPreviousPageClick
            `$composer`.updateRememberedValue(onPrevious)
        }
        val previousClick = onPrevious as KFunction<*>
        val changedForNext = `$composer`.changedInstance(currentViewModel)
        var onNext = `$composer`.rememberedValue()
        if (changedForNext || onNext === empty) {
            onNext = currentViewModel::onNextPageClick
            `$composer`.updateRememberedValue(onNext)
        }
        val nextClick = onNext as KFunction<*>
        val changedForButton = `$composer`.changedInstance(currentViewModel)
        var onButton = `$composer`.rememberedValue()
        if (changedForButton || onButton === empty) {
            onButton = currentViewModel::onNextPageClick
            `$composer`.updateRememberedValue(onButton)
        }
        val buttonClick = onButton as Function0<*>
        // The action captures permission state, settings launcher and context, so it is rebuilt
        // when any of them changes.
        val actionChanged = `$composer`.changed(permissionState) or `$composer`.changedInstance(settingsLauncher) or `$composer`.changedInstance(context)
        var onAction = `$composer`.rememberedValue()
        if (actionChanged || onAction === empty) {
            onAction = PermissionAction(permissionState, settingsLauncher, context, 1)
            `$composer`.updateRememberedValue(onAction)
        }
        val action = onAction as Function0<*>
        // Bits 0x380 carry navController's change flag; it is 256 only when
        // changedInstance(navController) set it, so the finish callback is rebuilt for a new
        // navController or view model.
        val finishChanged = ((dirtyDefaults and 0x380) == 256) or `$composer`.changedInstance(currentViewModel)
        var onFinish = `$composer`.rememberedValue()
        if (finishChanged || onFinish === empty) {
            onFinish = NavigationCallback(22, currentViewModel, navController)
            `$composer`.updateRememberedValue(onFinish)
        }
        SliderCardComposablesKt.SliderCard(cardModifier, sliderConfig, buttonClick, action, onFinish as Function0<*>, previousClick as Function0<*>, nextClick as Function0<*>, `$composer`, 0)
        // The loading view is emitted after the card so it covers it while events equals
        // LoadingState.
        if (events.value == LoadingState) {
            `$composer`.startReplaceGroup(1253397779)
            LoadingViews.loadingScreen(0, 1, `$composer`, null)
        } else {
            `$composer`.startReplaceGroup(1248390163)
        }
        `$composer`.end(false)
        // end(true) closes the reusable layout node opened by startReusableNode.
        `$composer`.end(true)
    } else {
        `$composer`.skipToGroupEnd()
        currentModifier = modifier
        currentViewModel = viewModel
    }
    // The restart lambda reuses the resolved modifier and view model, so later recompositions do
    // not resolve them again.
    val scope = `$composer`.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestarter(currentModifier, currentViewModel, navController, `$changed`, 7)
    }
}

/**
 * Lays out content in a single node measured by ContainerPolicy.
 */
fun Container(modifier: Modifier2, content: ComposableLambda, `$composer`: Composer, `$changed`: Int) {
    `$composer`.startRestartGroup(-1854833411)
    // Bit 4 marks a changed modifier, 2 an unchanged one; the caller's flags are merged in.
    val dirty = (if (`$composer`.changed(modifier)) 4 else 2) or `$changed`
    if (`$composer`.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var policy = `$composer`.rememberedValue()
        // ContainerPolicy is stored once and reused on every recomposition.
        if (policy === ComposerEmpty.empty) {
            policy = ContainerPolicy
            `$composer`.updateRememberedValue(policy)
        }
        val measurePolicy = policy as MeasurePolicy
        val keyHash = `$composer`.compoundKeyHash.hashCode()
        val localMap = `$composer`.currentCompositionLocalMap()
        val materialized = ModifierFactory.materialize(`$composer`, modifier)
        val factory = NodeSetters.factory
        `$composer`.startReusableNode()
        if (`$composer`.inserting) {
            `$composer`.createNode(factory)
        } else {
            `$composer`.useNode()
        }
        ComposerUtils.set(`$composer`, measurePolicy, NodeSetters.setMeasurePolicy)
        ComposerUtils.set(`$composer`, localMap, NodeSetters.setLocalMap)
        val hashSetter = NodeSetters.setKeyHash
        if (`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, `$composer`, keyHash, hashSetter)
        }
        ComposerUtils.set(`$composer`, materialized, NodeSetters.setModifier)
        ComposableContainer.render(6, content, `$composer`, true)
    } else {
        `$composer`.skipToGroupEnd()
    }
    val scope = `$composer`.endRestartGroup()
    if (scope != null) {
        scope.block = ContainerRestarter(modifier, content, `$changed`, 2)
    }
}

/**
 * Walks up the node tree to the nearest [SuspendingVisitor] and lets it visit this node's coordinates.
 */
suspend fun visitAncestors(
    node: SignupResponseCompanion,
    block: () -> Unit
) {
    // The node must be a ModifierNode; any other type makes this cast throw.
    val modifierNode = node as ModifierNode
    val attached = modifierNode.node.isAttached
    // An unattached node has no tree to walk, so the call returns without visiting.
    if (!attached) {
        return
    }
    if (!attached) {
        Errors.throwIllegalState("visitAncestors called on an unattached node")
    }
    // The search starts at the parent, so this node is never its own visitor.
    var current = modifierNode.node.parent
    var layoutNode = NodeUtils.requireLayoutNode(node)
    var found: ModifierNode? = null
    search@ while (true) {
        found = null
        if (layoutNode == null) {
            break
        }
        // Layout nodes whose chain holds no node with the 0x80000 kind bit are skipped whole.
        if ((layoutNode.V.head.aggregateChildKindSet and 0x80000) != 0) {
            while (current != null) {
                if ((current.kindSet and 0x80000) != 0) {
                    found = current
                    var stack: MutableVector<ModifierNode>? = null
                    while (found != null) {
                        if (found is SuspendingVisitor) {
                            break@search
                        }
                        // With one matching delegate the walk follows it directly. With several,
                        // all are pushed onto a stack created lazily with capacity 16 and examined
                        // in turn.
                        if ((found.kindSet and 0x80000) != 0 && found is DelegatingNode) {
                            var delegateNode = found.delegate
                            var count = 0
                            while (delegateNode != null) {
                                if ((delegateNode.kindSet and 0x80000) != 0) {
                                    if (++count == 1) {
                                        found = delegateNode
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (found != null) {
                                            stack.add(found)
                                            found = null
                                        }
                                        stack.add(delegateNode)
                                    }
                                }
                                delegateNode = delegateNode.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // When the current candidate is exhausted, the next one comes from the
                        // stack.
                        found = NodeUtils.pop(stack)
                    }
                }
                current = current.parent
            }
        }
        // Moves to the parent layout node and resumes from the tail of its chain; without a chain
        // the search ends.
        layoutNode = layoutNode.v()
        if (layoutNode != null) {
            val chain = layoutNode.V
            if (chain != null) {
                current = chain.tail
                continue
            }
        }
        current = null
    }
    // The first SuspendingVisitor met is the nearest ancestor; when none exists nothing is
    // visited.
    val visitor = found as SuspendingVisitor?
    if (visitor == null) {
        return
    }
    val coordinates = NodeUtils.requireCoordinates(node)
    // block is wrapped together with the coordinates so the visitor can run it against this node.
    visitor.visit(coordinates, PrefsLambda(6, block, coordinates))
}

/**
 * This same-package function takes precedence over the standard library one. It returns nothing
 * and throws NullPointerException rather than IllegalArgumentException.
 */
fun requireNotNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Opens a valid URL with the intent built by [TabsBuilder].
 */
fun Context.openUrl(url: String) {
    // Invalid URLs are ignored without any error or feedback.
    if (URLUtil.isValidUrl(url)) {
        val tabsIntent = TabsBuilder(8).build()
        val uri = Uri.parse(url)
        val intent = tabsIntent.intent as Intent
        // The builder's intent carries the URL as its data; its options bundle is passed along to
        // startActivity.
        intent.data = uri
        startActivity(intent, tabsIntent.options as Bundle?)
    }
}
