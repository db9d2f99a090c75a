// Stand-in for the PLDroidPlayer video view: a FrameLayout with a TextureView played by
// android.media.MediaPlayer, created lazily on start() and released on detach or a new source.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    /** What the listener receives once the first video frame is on screen. */
    private static final int INFO_FIRST_FRAME = 10002;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private String path;
    private boolean prepared;
    private boolean wantPlay;
    private boolean looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;
    private PLOnInfoListener infoListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        releasePlayer();
        this.path = path;
        wantPlay = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    public void start() {
        wantPlay = true;
        if (path == null) {
            return;
        }
        if (player == null) {
            openPlayer();
        } else if (prepared) {
            player.start();
        }
    }

    public void pause() {
        wantPlay = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Stops playback and releases the player; start() opens the same source again. */
    public void stopPlayback() {
        wantPlay = false;
        releasePlayer();
    }

    /** True while playing, and also while a requested start waits for preparation. */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return prepared ? player.isPlaying() : wantPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyTransform();
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    private void openPlayer() {
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (wantPlay) {
                    mp.start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                applyTransform();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    // Only the first-frame code is translated; any other info code reaches the
                    // listener with MediaPlayer's own number.
                    infoListener.onInfo(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ? INFO_FIRST_FRAME : what, extra);
                }
                return true;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error is swallowed: the player is released and nothing is reported, unlike
                // PLDroidPlayer's view, which offers an error listener.
                releasePlayer();
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            // An unreadable source leaves the view idle; a later start() tries again.
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** Scales the stretched texture back to the video's proportions: fit inside, or fill and crop. */
    private void applyTransform() {
        int w = textureView.getWidth();
        int h = textureView.getHeight();
        if (videoWidth == 0 || videoHeight == 0 || w == 0 || h == 0) {
            return;
        }
        float sx = (float) w / videoWidth;
        float sy = (float) h / videoHeight;
        float scale = aspectRatio == ASPECT_RATIO_PAVED_PARENT ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2f, h / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTransform();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        wantPlay = false;
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
