package unnamed;

/** Chooses the tracks a player plays. */
public interface SelectorComponent {
}
