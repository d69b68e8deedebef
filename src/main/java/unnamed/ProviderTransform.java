package unnamed;

/** Applies the function it holds (kind 11) to the provider chain's value. */
public final class ProviderTransform extends AsyncFunctionAdapter {
    public ProviderTransform(int kind, AsyncFunctionAdapter function) {
        super(kind, function);
    }
}
