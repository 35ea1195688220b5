// Stand-in for the Kotlin stdlib's multifile facade part kotlin.ranges.RangesKt___RangesKt (not
// accessible from outside the stdlib), the base the ranges facade copy app.ranges.ProgressionsKt
// extends; that copy adds the functions it uses itself.
package app.ranges

open class ProgressionsBase
