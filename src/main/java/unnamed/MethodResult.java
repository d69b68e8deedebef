package unnamed;

/** The reply to one channel call: exactly one of its methods is called, once. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
