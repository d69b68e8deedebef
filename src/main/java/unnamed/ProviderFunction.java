package unnamed;

/** The provider chain's last step (kind 7): whatever it is given, it gives the camera provider. */
public final class ProviderFunction extends AsyncFunctionAdapter {
    public ProviderFunction(int kind) {
        super(kind, null);
    }
}
