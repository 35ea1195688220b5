// Stand-in for a kotlinx.coroutines debug constant the decompiled code reads (and ignores) around a
// coroutine start: an R8 static read with no public counterpart in the served kotlinx-coroutines-core
// 1.7.3.
package runtime;

public final class CoroutineConstants {
    public static int marker;

    private CoroutineConstants() {
    }
}
