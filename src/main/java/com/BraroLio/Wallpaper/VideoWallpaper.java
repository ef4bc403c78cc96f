/*
 * Runs a live wallpaper that plays a looping, muted video on the wallpaper surface. Each engine
 * registers a broadcast receiver for a custom action when it is created and unregisters it when it
 * is destroyed. The player is built when the surface is created, released when the surface is
 * destroyed, and paused or resumed as the wallpaper is hidden or shown. All engines share the
 * static video descriptor, which is opened from the bundled 1.mp4 asset the first time it is
 * needed.
 */
package com.BraroLio.Wallpaper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.ads.listeners.VolumeActionReceiver;

import java.io.IOException;

public class VideoWallpaper extends WallpaperService
{
    /**
     * Once set, the descriptor stays open for the process, and later engines reuse it instead of
     * reopening the asset.
     */
    public static AssetFileDescriptor videoFile;

    public VideoWallpaper() {}

    @Override
    public Engine onCreateEngine()
    {
        return new VideoEngine();
    }

    public class VideoEngine extends WallpaperService.Engine
    {
        public MediaPlayer mediaPlayer;
        public BroadcastReceiver receiver;

        public VideoEngine() {}

        @Override
        public void onCreate(SurfaceHolder holder)
        {
            super.onCreate(holder);
            // Only broadcasts with exactly this action string reach the receiver, which is given
            // this engine.
            IntentFilter intentFilter = new IntentFilter("com.wallpaper.videowallpager");
            VolumeActionReceiver volumeActionReceiver = new VolumeActionReceiver(this);
            this.receiver = volumeActionReceiver;
            VideoWallpaper.this.registerReceiver(volumeActionReceiver, intentFilter);
        }

        @Override
        public void onDestroy()
        {
            // Unregisters the receiver from onCreate, so onCreate must have run on this engine
            // first.
            VideoWallpaper.this.unregisterReceiver(this.receiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder)
        {
            super.onSurfaceCreated(holder);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setSurface(holder.getSurface());
            // If openFd fails, videoFile stays null, and the next surface creation tries to open
            // the asset again.
            if (VideoWallpaper.videoFile == null) {
                try
                {
                    VideoWallpaper.videoFile = VideoWallpaper.this.getApplicationContext().getAssets().openFd("1.mp4");
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            try
            {
                // The offset and length pick out this asset's bytes, because an asset descriptor
                // can point into a larger file.
                mediaPlayer.setDataSource(VideoWallpaper.videoFile.getFileDescriptor(), VideoWallpaper.videoFile.getStartOffset(),
                        VideoWallpaper.videoFile.getLength());
                mediaPlayer.setLooping(true);
                // Zero volume on both channels keeps playback silent. prepare is synchronous, so
                // start runs only once the player is ready.
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder)
        {
            super.onSurfaceDestroyed(holder);
            if (this.mediaPlayer != null)
            {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                // Releasing frees the player's resources, and nulling the field lets a new surface
                // build a fresh player.
                mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            // Playback resumes when the wallpaper becomes visible and pauses when it is hidden.
            if (visible)
            {
                this.mediaPlayer.start();
                return;
            }
            this.mediaPlayer.pause();
        }
    }
}
