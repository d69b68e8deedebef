package unnamed;

import android.view.Surface;

/** Work given a future's completer when the future is made; returns the completer's tag. */
public final class CompleterAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public CompleterAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Object attach(FutureCompleter completer) {
        switch (this.kind) {
            case 0: {
                SurfaceRequest request = (SurfaceRequest) this.first;
                request.surfaceCompleter = completer;
                return "SurfaceRequest-surface(" + request.resolution + ")";
            }
            case 1: {
                SurfaceRequest request = (SurfaceRequest) this.first;
                request.cancellation = completer;
                return "SurfaceRequest-cancellation(" + request.resolution + ")";
            }
            // The texture preview hands its surface to its current request; the future completes
            // when the camera gives the surface back.
            case 14: {
                TextureViewPreview preview = (TextureViewPreview) this.first;
                preview.surfaceRequest.provideSurface((Surface) this.second, completer);
                return "provideSurface[request=" + preview.surfaceRequest + " surface=" + this.second + "]";
            }
            default: {
                SurfaceRequest request = (SurfaceRequest) this.first;
                request.provideSurface((Surface) this.second, completer);
                return "provideSurface[request=" + request + " surface=" + this.second + "]";
            }
        }
    }
}
