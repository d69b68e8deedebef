/*
 * One shared DirectExecutor, handed out by direct() for running tasks inline.
 */
package unnamed;

public final class DirectExecutors {
    public static final DirectExecutor DIRECT = new DirectExecutor();

    public static DirectExecutor direct() {
        return DIRECT;
    }
}
