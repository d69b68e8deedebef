/*
 * Turns each transport control or media button the playback session receives into a command string
 * for MediaPlaybackService.sendCommand; stop is sent as close.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Bundle;

import com.lorvorix.russian.MediaPlaybackService;

/** Transport controls and media buttons of the playback session, forwarded to Dart as commands. */
public final class MediaSessionCallback extends MediaSession.Callback {
    @Override public final void onPlay() { MediaPlaybackService.sendCommand("play"); }

    @Override public final void onPause() { MediaPlaybackService.sendCommand("pause"); }

    @Override public final void onSkipToNext() { MediaPlaybackService.sendCommand("next"); }

    @Override public final void onSkipToPrevious() { MediaPlaybackService.sendCommand("previous"); }

    @Override public final void onStop() { MediaPlaybackService.sendCommand("close"); }

    /**
     * A custom action's name is sent unchanged as the command, and its extras are dropped.
     */
    @Override public final void onCustomAction(String action, Bundle extras) {
        MediaPlaybackService.sendCommand(action);
    }
}
