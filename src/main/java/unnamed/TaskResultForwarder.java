package unnamed;

/** Answers a channel call when its task completes: kind 1 with the task's value (the token), kind 2 with null; a failed task with an error. */
public final class TaskResultForwarder implements OnCompleteListener {
    public final MethodResult result;
    public final int kind;

    public TaskResultForwarder(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onComplete(CompletionTask task) {
        if (task.exception != null) {
            result.error(kind == 1 ? "TOKEN_FAILED" : "DELETE_TOKEN_FAILED", task.exception.getMessage(), null);
            return;
        }
        result.success(kind == 1 ? task.result : null);
    }
}
