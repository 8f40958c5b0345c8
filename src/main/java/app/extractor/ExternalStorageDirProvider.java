/*
 * Builds an ExternalStorageDirectory rooted at the app's external files directory. When the
 * package-name provider yields a value, the root is a child directory with that name. All six
 * providers are resolved on each get, and the executor is wrapped lazily instead of being resolved
 * at once.
 */
package app.extractor;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Builds the external storage directory, placed in a subfolder of the external files dir when a
 * name is given.
 */
public final class ExternalStorageDirProvider implements internal.Lifecycle {
  public final internal.Lifecycle<String> packageNameProvider;
  public final internal.Lifecycle<ChildHost> asyncWrapperProvider;
  public final internal.Lifecycle<FragmentViewModelLazy> registryProvider;
  public final internal.Lifecycle<Context> contextProvider;
  public final internal.Lifecycle<StorageOptions> optionsProvider;
  public final internal.Lifecycle<Executor> executorProvider;

  public ExternalStorageDirProvider(internal.Lifecycle<String> packageNameProvider, internal.Lifecycle<ChildHost> asyncWrapperProvider, internal.Lifecycle<FragmentViewModelLazy> registryProvider, internal.Lifecycle<Context> contextProvider, internal.Lifecycle<StorageOptions> optionsProvider, internal.Lifecycle<Executor> executorProvider) {
    this.packageNameProvider = packageNameProvider;
    this.asyncWrapperProvider = asyncWrapperProvider;
    this.registryProvider = registryProvider;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // A null name means the external files directory itself is used as the root.
    String packageName = this.packageNameProvider.get();
    ChildHost asyncWrapper = (ChildHost)this.asyncWrapperProvider.get();
    FragmentViewModelLazy registry = (FragmentViewModelLazy)this.registryProvider.get();
    // The cast requires this provider to be a ContextProvider, otherwise get throws
    // ClassCastException.
    Context context = ((ContextProvider)this.contextProvider).get();
    StorageOptions options = (StorageOptions)this.optionsProvider.get();
    // The executor is handed over as a LazyValue, so the executor provider is not resolved while
    // the directory is being built.
    internal.LazyValue executor = internal.Providers.lazy(this.executorProvider);
    File file;
    if (packageName != null) {
      // getExternalFilesDir can return null when external storage is unavailable, and new
      // File(null, name) then gives a relative path of just the name.
      File externalFilesDir = context.getExternalFilesDir(null);
      file = new File(externalFilesDir, packageName);
    } else {
      file = context.getExternalFilesDir(null);
    }
    return new ExternalStorageDirectory(file, asyncWrapper, context, options, executor);
  }
}
