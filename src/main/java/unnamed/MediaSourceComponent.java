package unnamed;

/** Makes the media sources a player plays. */
public interface MediaSourceComponent {
}
