package unnamed;

public final class FutureFactory {
    /** Makes a future whose completer is handed to the action; a throwing action fails the future. */
    public static ResolvableFuture create(CompleterAction action) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new ResultFuture();
        ResolvableFuture future = new ResolvableFuture(completer);
        completer.future = future;
        completer.tag = action.getClass();
        try {
            Object tag = action.attach(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
