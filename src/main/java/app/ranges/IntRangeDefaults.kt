/*
 * Declares no members; its only constructor ignores its marker argument.
 */
package app.ranges

import kotlin.jvm.internal.DefaultConstructorMarker

class IntRangeDefaults(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
