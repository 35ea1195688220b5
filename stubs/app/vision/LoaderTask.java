// Stand-in for the ML Kit callable (an obfuscated ML Kit internal; ML Kit is not served) that
// looks up the library version of the loader's module in the background.
package app.vision;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

public final class LoaderTask implements Callable<String> {
    public final OptionalModuleLoader loader;

    public LoaderTask(OptionalModuleLoader loader) {
        this.loader = loader;
    }

    @Override
    public String call() {
        return LibraryVersion.getInstance().getVersion(loader.moduleName);
    }
}
