/*
 * Provides static helpers that build half-open integer ranges and re-stepped progressions from the
 * standard Kotlin range types.
 */
package app.ranges

import kotlin.ranges.IntProgression as StepProgression
import kotlin.ranges.IntRange as IntInterval

open class ProgressionsKt : ProgressionsBase() {

    companion object {

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntInterval {
            // An exclusive end of Int.MIN_VALUE would wrap around to Int.MAX_VALUE after
            // subtracting one, so the empty range is returned instead. For example, rangeUntil(3,
            // 7) gives 3..6.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntInterval.EMPTY
            }
            return IntInterval(start, endExclusive - 1)
        }

        @JvmStatic
        fun step(progression: StepProgression, step: Int): StepProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The new step keeps the original direction. For example, 10 downTo 1 with step 3
            // becomes fromClosedRange(10, 1, -3), which yields 10, 7, 4, 1.
            return StepProgression.fromClosedRange(progression.first, progression.last, if (progression.step > 0) step else -step)
        }
    }
}
