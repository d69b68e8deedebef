package unnamed;
public interface CameraSetup { }
