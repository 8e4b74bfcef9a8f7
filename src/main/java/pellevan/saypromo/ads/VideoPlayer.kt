/*
 * Drives a MediaPlayer over this TextureView. play records the file and presenter, but start
 * builds a player only once a surface and a file are both present, so whichever of play and
 * onSurfaceAvailable comes last actually begins playback. release saves the position and drops the
 * player but keeps the file and the paused flag, so a later surface can pick up where playback
 * stopped. stop clears the file as well, so nothing can restart. A self-posting tick reports
 * progress every 250 ms while the player runs.
 */
package pellevan.saypromo.ads

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import java.io.File
import pellevan.saypromo.SayPromoThrowable

/**
 * Plays the cached video file on this view's surface through a MediaPlayer, which lives while the
 * surface does (VideoSurfaceListener); a new surface resumes at the last position. Reports taps,
 * progress, completion and errors to the presenter.
 */
internal abstract class VideoPlayer(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Guards every player call that is only valid after onPrepared; release resets it.
     */
    private var prepared = false
    private var paused = false
    /**
     * The last position in milliseconds, saved by release and sought to after the next prepare; 0
     * means play from the start.
     */
    private var position = 0
    private var file: File? = null
    private var presenter: PresenterContract? = null

    /** The video's own size; the view keeps its aspect ratio inside the space it is given. */
    var videoSize: VideoSize? = null
        set(value) { field = value; requestLayout() }

    /**
     * Posts itself again each period while a player exists. Once mediaPlayer is null it returns
     * without reposting, and release also removes any pending post.
     */
    private val progressTick = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (prepared && player.isPlaying) presenter?.onProgress(player.duration, player.currentPosition)
            postDelayed(this, PROGRESS_PERIOD_MS)
        }
    }

    fun play(file: File, presenter: PresenterContract) {
        this.file = file
        this.presenter = presenter
        start()
    }

    fun pause() {
        paused = true
        // Before prepare only the flag changes; the prepared listener then sees paused and does
        // not start.
        if (prepared) mediaPlayer?.pause()
    }

    fun resume() {
        paused = false
        if (prepared) mediaPlayer?.start()
    }

    /** Stops for good: the video screen is over. */
    fun stop() {
        file = null
        release()
    }

    fun release() {
        removeCallbacks(progressTick)
        // currentPosition is read only when prepared, so a player released before prepare keeps
        // the earlier saved position.
        mediaPlayer?.let { if (prepared) position = it.currentPosition; it.release() }
        mediaPlayer = null
        prepared = false
    }

    private fun start() {
        val target = surface ?: return
        val source = file ?: return
        // A repeated play or surface callback while a player exists is ignored, so there are never
        // two players.
        if (mediaPlayer != null) return
        val player = MediaPlayer()
        mediaPlayer = player
        player.setSurface(target)
        player.setOnPreparedListener {
            prepared = true
            if (position > 0) it.seekTo(position)
            if (!paused) it.start()
            post(progressTick)
        }
        player.setOnCompletionListener { presenter?.onVideoComplete() }
        player.setOnErrorListener { _, what, extra ->
            presenter?.onVideoError(SayPromoThrowable.Video("player: error $what, $extra"))
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        // setDataSource and prepareAsync can throw, for example for an unreadable file; the error
        // goes to the presenter, and the player stays assigned until release.
        try {
            player.setDataSource(source.path)
            player.prepareAsync()
        } catch (e: Exception) {
            presenter?.onVideoError(SayPromoThrowable.Video("player: ${e.errorMessage()}"))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) presenter?.onVideoTap(event.x, event.y)
        // Consuming every event lets the ACTION_UP that follows a DOWN reach this view.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = videoSize
        if (size == null || size.width <= 0 || size.height <= 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: space 1080x1920 and video 1920x1080 give 1080*1080 against 1920*1920; the first
        // is smaller, so the width stays 1080 and the height becomes 1080*1080/1920 = 607. The
        // comparison is done in Long.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Fit: the side that would overflow is cut to the video's ratio.
        if (width.toLong() * size.height > height.toLong() * size.width) setMeasuredDimension(height * size.width / size.height, height)
        else setMeasuredDimension(width, width * size.height / size.width)
    }

    companion object {
        private const val PROGRESS_PERIOD_MS = 250L

        @JvmStatic
        fun setSurface(player: VideoPlayer, surface: Surface?) {
            // The old surface is released before the new one, which may be null, is stored; start
            // reads it only later.
            player.surface?.release()
            player.surface = surface
        }

        /**
         * The second trigger for start besides play, called once setSurface has stored a surface.
         */
        @JvmStatic
        fun onSurfaceAvailable(player: VideoPlayer) = player.start()
    }
}
