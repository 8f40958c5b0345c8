/*
 * Wraps a Runnable so that disposing runs it at most once, through the inherited swap-to-null
 * logic.
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final String toString() {
        // After disposal this prints "RunnableDisposable(disposed=true, null)", since the runnable
        // reference has been cleared.
        StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
        builder.append(isDisposed());
        builder.append(", ");
        builder.append(get());
        builder.append(")");
        return builder.toString();
    }
}
