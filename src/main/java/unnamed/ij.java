package unnamed;

/** A frame's capture result: focus (p), exposure (h) and white balance (l) states. */
public interface ij {
    fj p();

    ej h();

    gj l();
}
