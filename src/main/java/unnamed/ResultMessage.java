package unnamed;

/** Answers a pick on the main thread: kind 4 with (result, paths) as SinkMessage kind 16, kind 5 with (document map, result). */
public final class ResultMessage implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultMessage(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                new SinkMessage(16, first, second).run();
                return;
            case 5:
                ((MethodResult) second).success(first);
                return;
        }
    }
}
