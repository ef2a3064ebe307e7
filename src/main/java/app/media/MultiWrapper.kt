/*
 * Multiplexes many unrelated behaviours over one untyped target, with each method casting the
 * target to the one kind it needs. The constructors fix that pairing: a MutableStateFlow for load
 * state (type 17), an InputStream for byte reads, an EvaluatorWrapper for animation evaluation
 * (type 7), a SplineFling for fling maths (type 1), and Segment arrays or single segments (types 4
 * and 5). A Magnifier target gives a packed size. Calling a method whose cast does not match the
 * target throws ClassCastException, so callers must only use the members that belong to the
 * constructor they used.
 */
package app.media

import android.widget.Magnifier
import animation.core.DECELERATION_RATE
import animation.core.FlingCalculator
import animation.core.ScrollerPlatform
import animation.evaluator.EvaluatorWrapper
import animation.spline.SplineFling
import animation.vector.ControlPoints
import animation.vector.Curve
import animation.vector.Evaluator
import animation.vector.Segment
import animation.vector.SkippingSource
import app.callback.ReadyCallback
import app.state.LoadState
import app.state.LoadStateError
import app.state.LoadStateIncomplete
import app.state.LoadStateLoading
import app.state.LoadStateNotLoading
import common.checks.Checks
import data.bytes.ByteSource
import data.source.Source
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import ui.event.Listener
import ui.menu.ContextMenu
import ui.unit.PixelConverter

class MultiWrapper(val target: Any?, val type: Int) : ShortReader, Evaluator, SkippingSource {

    var state: LoadState
        get() {
            // Only valid for instances built with type 17, the sole constructor that creates a
            // MutableStateFlow.
            return (target as MutableStateFlow<LoadState>).value
        }
        set(newState) {
            val flow = this@MultiWrapper.target as MutableStateFlow<LoadState>
            // A newer version replaces an error state; a not-loading state is kept as it is
            do {
                // The compare-and-set loop re-reads the value and retries if another thread
                // changed it, so the merge rule is always applied to the latest state.
                val current: LoadState = flow.value
                // Loading and incomplete states accept any new state unconditionally.
                val updated: LoadState = if (current is LoadStateLoading || current == LoadStateIncomplete) {
                    newState
                } else if (current is LoadStateError) {
                    // An error is only replaced by a state of strictly higher priority; with
                    // current priority 2 and new priority 2 the error stays.
                    if (newState.priority <= current.priority) current else newState
                } else if (current is LoadStateNotLoading) {
                    // A not-loading state is never replaced by this setter.
                    current
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } while (!flow.compareAndSet(current, updated))
        }

    constructor(menu: ContextMenu, source: Source) : this(source, 3) {
        // Registers a ReadyCallback built on this wrapper with the menu, so the menu holds a
        // reference to it.
        menu.addListener(ReadyCallback(this, 1))
    }

    constructor(byteSource: ByteSource) : this(byteSource, 12) {
        Checks.checkNotNull(byteSource)
    }

    constructor(converter: PixelConverter) : this(
        SplineFling().apply {
            friction = ScrollerPlatform.FRICTION
            // For density 2.0 this gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
            coefficient = converter.density * 386.0878f * 160.0f * 0.84f
        },
        1
    )

    /**
     * Type 17 starts its flow at LoadStateIncomplete, which the state setter lets any new state
     * replace; every other type gets a counter starting at 0.
     */
    constructor(type: Int) : this(
        if (type == 17) MutableStateFlow<LoadState>(LoadStateIncomplete) else AtomicInteger(0),
        type
    )

    /**
     * The listener is held weakly, so this wrapper does not keep it alive.
     */
    constructor(listener: Listener) : this(WeakReference(listener), 10)

    constructor(damping: Float, stiffness: Float, threshold: ControlPoints?) : this(
        EvaluatorWrapper(
            if (threshold != null) MultiWrapper(threshold, damping, stiffness) else MultiWrapper(damping, stiffness)
        ),
        7
    )

    constructor(threshold: ControlPoints, damping: Float, stiffness: Float) : this(
        Array(threshold.size) { Segment(damping, stiffness, threshold.get(it)) },
        4
    )

    constructor(damping: Float, stiffness: Float) : this(Segment(damping, stiffness, 0.01f), 5)

    public override fun readShort(): Short {
        val stream: InputStream = this.target as InputStream
        val value: Int = stream.read()
        // InputStream.read returns 0 to 255, or -1 at end of stream, so the result is a single
        // unsigned byte and end of stream throws instead of returning -1.
        if ((value != -1)) {
            return value.toShort()
        } else {
            throw EndOfFileException()
        }
    }

    // Big-endian: high byte first
    public override fun readUnsignedShort(): Int {
        // Bytes 0x12 then 0x34 give 0x1200 or 0x34 = 0x1234, which is 4660.
        val high: Int = this.readShort().toInt() shl 8
        return this.readShort().toInt() or high
    }

    public override fun skip(bytes: Long): Long {
        val stream: InputStream = this.target as InputStream
        // Negative counts skip nothing and report 0.
        if ((bytes < 0)) {
            return 0
        }

        var remaining: Long = bytes
        while ((remaining > 0)) {
            var skipped: Long = stream.skip(remaining)
            // InputStream.skip may return 0 without being at the end, so reading one byte tells a
            // stall from true end of stream; a byte read counts as one skipped.
            if ((skipped <= 0)) {
                if ((stream.read() == -1)) {
                    break
                }
                skipped = 1
            }
            remaining -= skipped
        }

        // Returns the count actually skipped, for example 4 when 10 are asked for and only 4
        // remain.
        return bytes - remaining
    }

    val size: Long
        get() = ((target as Magnifier).width.toLong() shl 32) or
                ((target as Magnifier).height.toLong() and 0xFFFFFFFFL)

    override fun evaluateValue(
        time: Long,
        next: ControlPoints?,
        param: ControlPoints?,
        outValue: ControlPoints?
    ): ControlPoints {
        // Each evaluate method forwards to the EvaluatorWrapper, so these only work on type 7
        // instances.
        return (target as EvaluatorWrapper).evaluateValue(time, next, param, outValue)
    }

    override fun evaluateTarget(
        prev: ControlPoints?,
        target: ControlPoints?,
        outTarget: ControlPoints?
    ): ControlPoints {
        return (this.target as EvaluatorWrapper).evaluateTarget(prev, target, outTarget)
    }

    override fun evaluateStep(
        time: Long,
        next: ControlPoints?,
        target: ControlPoints?,
        outValue: ControlPoints?
    ): ControlPoints {
        return (this.target as EvaluatorWrapper).evaluateStep(time, next, target, outValue)
    }

    override fun evaluateLong(
        prev: ControlPoints?,
        target: ControlPoints?,
        outVelocity: ControlPoints?
    ): Long {
        return (this.target as EvaluatorWrapper).evaluateLong(prev, target, outVelocity)
    }

    override fun toNanos(slope: Float): Long {
        val scrollerX = target as SplineFling
        val splineDeceleration = scrollerX.splineDeceleration(slope)
        // The duration is truncated to whole milliseconds before scaling to nanoseconds, so an
        // exponent result of 0.2505 gives 250 ms, which becomes 250000000 ns.
        val l = (java.lang.Math.exp(splineDeceleration / (DECELERATION_RATE - 1.0)) *
                1000.0).toLong() * 1000000L
        return l
    }

    override fun velocityThreshold(): Float {
        return 0.0f
    }

    override fun computeValue(distance: Float, duration: Float): Float {
        val scrollerX = target as SplineFling
        val d = scrollerX.splineDeceleration(duration)
        val rate = DECELERATION_RATE.toDouble()
        val scale = (scrollerX.friction * scrollerX.coefficient).toDouble()
        // The magnitude is exp(rate / (rate − 1) × d) scaled by friction × coefficient. The sign
        // comes from duration, so a duration of 0 returns distance unchanged.
        val velocity = (java.lang.Math.exp(rate / (rate - 1.0) * d) * scale).toFloat()
        return java.lang.Math.signum(duration) * velocity + distance
    }

    override fun computeVelocity(velocity: Float, duration: Float, slopFactor: Long): Float {
        // slopFactor is treated as nanoseconds and cut to whole milliseconds, for example
        // 150000000 becomes 150.
        val durationMs = slopFactor / 1000000L
        val p = (target as SplineFling).sample(duration)
        val x: Float
        // x is the elapsed fraction of the sampled fling, so 150 ms of a 300 ms fling gives 0.5. A
        // non-positive sampled duration is treated as finished with x = 1.
        x = if (p.duration > 0) {
            durationMs.toFloat() / p.duration.toFloat()
        } else {
            1f
        }
        val fling = FlingCalculator.calculateFling(x).distance
        return java.lang.Math.signum(p.direction) * p.amplitude * fling + velocity
    }

    override fun computeDistance(distance: Float, duration: Long): Float {
        val durationMs = duration / 1000000L
        val p = (target as SplineFling).sample(distance)
        val x: Float
        x = if (p.duration > 0) {
            durationMs.toFloat() / p.duration.toFloat()
        } else {
            1f
        }
        val fling = FlingCalculator.calculateFling(x).velocity
        // The velocity fraction is scaled by amplitude, divided by the sampled duration in
        // milliseconds, then multiplied by 1000, which gives a per-second rate.
        return java.lang.Math.signum(p.direction) * fling * p.amplitude / p.duration.toFloat() * 1000
    }

    override fun isClosed(): Boolean {
        // The cast throws if the target is not an EvaluatorWrapper; otherwise the result is always
        // false.
        this.target as EvaluatorWrapper
        return false
    }

    fun getChild(idx: Int): Curve {
        // Type 4 indexes the segment array, while type 5 ignores idx and returns its single
        // segment. Any other type must hold a Curve directly.
        if (this.type == 4) {
            return (this.target as Array<Segment>)[idx]
        } else if (this.type == 5) {
            return this.target as Segment
        } else {
            return this.target as Curve
        }
    }
}
