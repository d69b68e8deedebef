package unnamed;

/**
 * A step of the provider chain, by kind: 7 gives the camera provider; 11 applies the function it
 * holds; 25 starts a CameraStep and gives its future; 26 invokes an Invokable on the value.
 * Kind 25 gives a future; the others give plain values (wrap them in a CallbackAdapter).
 */
public class AsyncFunctionAdapter {
    public final int kind;
    public final Object target;

    public AsyncFunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object apply(Object input) throws Exception {
        switch (kind) {
            case 7:
                return CameraProviderHolder.INSTANCE.registry;
            case 11:
                return ((AsyncFunctionAdapter) target).apply(input);
            case 25:
                return ((CameraStep) target).start();
            default:
                return ((Invokable) target).invoke(input);
        }
    }
}
