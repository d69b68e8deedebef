package unnamed;

/** An action run by a button of the camera screen. */
public interface ClickAction {
    void perform();
}
