package unnamed;

/**
 * Around a plain step (an AsyncFunctionAdapter), gives its value as a completed future. Around the
 * provider registry, hears how its initialization ended.
 */
public final class CallbackAdapter extends AsyncFunctionAdapter {
    public CallbackAdapter(Object target) {
        super(0, target);
    }

    @Override
    public Object apply(Object input) throws Exception {
        return FutureChain.immediate(((AsyncFunctionAdapter) target).apply(input));
    }

    /** A failed initialization is forgotten, so the next caller starts it again. */
    public void onFailure(Throwable failure) {
        CameraProviderRegistry registry = (CameraProviderRegistry) target;
        synchronized (registry.lock) {
            registry.initFuture = null;
            registry.runtime = null;
        }
    }
}
