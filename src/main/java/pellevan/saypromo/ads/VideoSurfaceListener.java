/*
 * Ties a TextureView's surface lifecycle to a video player. When the texture becomes available, it
 * wraps the texture in a Surface, hands that to the player and calls onSurfaceAvailable. When the
 * texture is destroyed, it clears the surface and releases the player. Size changes and frame
 * updates are ignored.
 */
package pellevan.saypromo.ads;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pellevan.saypromo.widget.SayPromoVideoPlayerView;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer player;

    VideoSurfaceListener(SayPromoVideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        VideoPlayer.setSurface(this.player, new Surface(surfaceTexture));
        // This runs after setSurface, so the player already holds the new surface when it is
        // notified.
        VideoPlayer.onSurfaceAvailable(this.player);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        VideoPlayer.setSurface(this.player, null);
        this.player.release();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
