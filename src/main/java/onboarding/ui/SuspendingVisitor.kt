/*
 * Lays out content in a container node and finds, for a modifier node, the nearest
 * SuspendingVisitor above it. Container emits or reuses a node, sets its measure policy,
 * composition locals, key hash and modifier, and then renders the content; it skips that work when
 * the composer allows. visitAncestors first scans the node's own parents, then the modifier chains
 * of further layout nodes, and hands the visitor it finds the node's coordinates together with the
 * block.
 */
@file:JvmName("OnBoardingScreenKt")
@file:JvmMultifileClass

package onboarding.ui

import app.prefs.PrefsLambda
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import collections.MutableVector
import container.ComposableContainer
import content.ComposableLambda
import errors.Errors
import hash.KeyHashUpdater
import measure.MeasurePolicy
import node.DelegatingNode
import node.NodeSetters
import node.NodeUtils
import node.RootNode
import node.SignupResponseCompanion
import policies.ContainerPolicy
import restart.ContainerRestarter
import ui.Modifier2
import ui.ModifierFactory
import ui.ModifierNode

/**
 * visitAncestors stops at modifier nodes that implement this. visit receives the coordinates of
 * the node that started the search and a PrefsLambda built from its block.
 */
interface SuspendingVisitor : SignupResponseCompanion {
    suspend fun visit(root: RootNode, prefs: PrefsLambda)
}

fun Container(modifier: Modifier2, content: ComposableLambda, `$composer`: Composer, `$changed`: Int) {
    `$composer`.startRestartGroup(-1854833411)
    // The value 4 marks a changed modifier and 2 an unchanged one; either is or-ed with the
    // caller's bits. For example, an unchanged modifier with $changed 0x10 gives dirty 0x12, whose
    // 0x13 bits equal 18, so the second argument is false.
    val dirty = (if (`$composer`.changed(modifier)) 4 else 2) or `$changed`
    if (`$composer`.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // The measure policy is remembered on the first composition and read back afterwards, so
        // every pass sets the same ContainerPolicy object.
        var policy = `$composer`.rememberedValue()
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
        // A node is created only while inserting; otherwise the existing node is reused in place.
        if (`$composer`.inserting) {
            `$composer`.createNode(factory)
        } else {
            `$composer`.useNode()
        }
        ComposerUtils.set(`$composer`, measurePolicy, NodeSetters.setMeasurePolicy)
        ComposerUtils.set(`$composer`, localMap, NodeSetters.setLocalMap)
        val hashSetter = NodeSetters.setKeyHash
        // The key hash setter runs only on insertion or when the remembered value differs from the
        // current hash.
        if (`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, `$composer`, keyHash, hashSetter)
        }
        ComposerUtils.set(`$composer`, materialized, NodeSetters.setModifier)
        // The content is rendered only after all node properties are set.
        ComposableContainer.render(6, content, `$composer`, true)
    } else {
        `$composer`.skipToGroupEnd()
    }
    // The restart block captures the same modifier, content and $changed.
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
    // This cast fails for any node that is not a ModifierNode.
    val modifierNode = node as ModifierNode
    val attached = modifierNode.node.isAttached
    // An unattached node ends the search without any visit.
    if (!attached) {
        return
    }
    if (!attached) {
        Errors.throwIllegalState("visitAncestors called on an unattached node")
    }
    var current = modifierNode.node.parent
    var layoutNode = NodeUtils.requireLayoutNode(node)
    var found: ModifierNode? = null
    // Each outer pass scans one layout node's modifier chain upward. The first pass starts from
    // the node's parent, and later passes start from the chain's tail.
    search@ while (true) {
        found = null
        if (layoutNode == null) {
            break
        }
        // The aggregate mask on the chain's head lets the loop skip a chain that has no node of
        // kind 0x80000.
        if ((layoutNode.V.head.aggregateChildKindSet and 0x80000) != 0) {
            while (current != null) {
                if ((current.kindSet and 0x80000) != 0) {
                    found = current
                    var stack: MutableVector<ModifierNode>? = null
                    while (found != null) {
                        if (found is SuspendingVisitor) {
                            break@search
                        }
                        // A delegating node is expanded into its delegates of that kind. A single
                        // delegate is examined directly through continue; when there are several,
                        // they are pushed on a stack along with any pending node and popped one at
                        // a time.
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
                        found = NodeUtils.pop(stack)
                    }
                }
                current = current.parent
            }
        }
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
    // found holds a visitor only when the loop broke at a SuspendingVisitor; the only other exit
    // sets it to null first.
    val visitor = found as SuspendingVisitor?
    if (visitor == null) {
        return
    }
    // Coordinates are required only once a visitor exists, and the same coordinates go both to
    // visit and into the PrefsLambda with the block.
    val coordinates = NodeUtils.requireCoordinates(node)
    visitor.visit(coordinates, PrefsLambda(6, block, coordinates))
}
