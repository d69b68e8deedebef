/*
 * Contract for answering a request through the callback it is given.
 */
package unnamed;

public interface RequestHandler {
    void handle(Request request, RequestCallback callback);
}
