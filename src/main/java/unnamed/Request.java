package unnamed;

/**
 * A request as handed around by identity: RequestHandler answers it, and a RequestTracker
 * completes the one it awaits (DispatchRunnable kind 16).
 */
public interface Request {
}
