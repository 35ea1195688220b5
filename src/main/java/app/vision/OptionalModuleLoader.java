/*
 * Captures app identity and model settings for one module name, starts two background tasks
 * through Tasks, and stores what DynamiteModule.zza returns for the module's mapped package. The
 * optionalModules table maps module names to package names, and only listed names get that lookup.
 */
package app.vision;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.B_2;

import common.AppIdentifiers;
import common.TaskExecutor;
import common.Tasks;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class OptionalModuleLoader {
    public static final B_2 optionalModules;

    public final HashMap cache = new HashMap();
    public final String packageName;
    public final String appId;
    public final TaskExecutor executor;
    public final ModelOptions options;
    public final String moduleName;
    public final Task versionTask;
    public final Task loadTask;
    public final int version;

    public static ModelHolder sharedRegistry;

    static {
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        entries[0].getClass(); // null check on key
        entries[1].getClass(); // null check on value
        // Only optional-module-barcode is listed, so any other moduleName leaves version at -1.
        optionalModules = new B_2(2, entries);
    }

    public OptionalModuleLoader(Context context, TaskExecutor taskExecutor, ModelOptions modelOptions, String moduleName) {
        HashMap hashMap = new HashMap();

        this.packageName = context.getPackageName();
        this.appId = AppIdentifiers.of(context);
        this.executor = taskExecutor;
        this.options = modelOptions;

        PayloadTransformers.ensureLoaded();

        this.moduleName = moduleName;

        Tasks tasks = Tasks.getInstance();
        // LoaderTask receives this after moduleName is set, but before versionTask, loadTask and
        // version are assigned.
        LoaderTask loaderTask = new LoaderTask(this);

        tasks.getClass();
        Task futures = Tasks.schedule(loaderTask);

        this.versionTask = futures;

        Tasks tasks2 = Tasks.getInstance();
        // The second task runs the executor's fetchValue and becomes loadTask.
        Callable callable = taskExecutor::fetchValue;

        tasks2.getClass();
        Task finalFutures = Tasks.schedule(callable);

        this.loadTask = finalFutures;

        B_2 knownModules = optionalModules;

        // -1 when the module has no known remote package
        int version = -1;
        // For example, optional-module-barcode is looked up with
        // com.google.android.gms.vision.barcode, and version takes the value DynamiteModule.zza
        // returns for it.
        if (knownModules.containsKey(moduleName)) {
            String str = (String) knownModules.get(moduleName);
            version = DynamiteModule.zza(context, str, false);
        }

        this.version = version;
    }
}
