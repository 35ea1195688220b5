// Access to Fragment's package-private animation info for the decompiled copy of a fragment
// runnable (app.events.TaskRunner kind 21) that reads it from outside the package.
package androidx.fragment.app;

public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static boolean hasAnimationInfo(Fragment fragment) {
        return fragment.mAnimationInfo != null;
    }
}
