package unnamed;

/** Told when a task (CompletionTask) completes. */
public interface OnCompleteListener {
    void onComplete(CompletionTask task);
}
