/*
 * Supplies a random source backed by ThreadLocalRandom, so each calling thread uses its own
 * generator.
 */
package app.random

import app.random.base.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : BaseRandom() {

    override val random: Random
        get() = ThreadLocalRandom.current()
}
