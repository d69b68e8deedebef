package unnamed;

/** Work put on a TaskQueue. */
public interface Task extends Runnable {
}
