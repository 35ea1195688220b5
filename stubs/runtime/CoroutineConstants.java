// Stand-in for a kotlinx.coroutines debug constant the decompiled code reads (and ignores) around
// a coroutine start (kotlinx-coroutines is not served).
package runtime;

public final class CoroutineConstants {
    public static int marker;

    private CoroutineConstants() {
    }
}
