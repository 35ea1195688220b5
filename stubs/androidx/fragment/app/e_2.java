// Stands in for fragment's DefaultSpecialEffectsController.AnimationInfo (R8 name e_2).
package androidx.fragment.app;

/** The animation part of an operation; a() reports the effect as finished. */
public final class e_2 {
    private final k0_2 operation;

    public e_2(k0_2 operation) {
        this.operation = operation;
    }

    /** completeSpecialEffect: this was the operation's last effect, so the operation completes. */
    public void a() {
        operation.a();
    }
}
