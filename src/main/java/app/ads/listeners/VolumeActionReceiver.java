/*
 * Broadcast receiver that mutes or restores the video wallpaper's sound based on the integer
 * "action" extra, acting on the media player of the engine it was built with.
 */
package app.ads.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.BraroLio.Wallpaper.VideoWallpaper;

public class VolumeActionReceiver extends BroadcastReceiver {

    public final VideoWallpaper.VideoEngine wallpaperHolder;

    public VolumeActionReceiver(VideoWallpaper.VideoEngine wallpaperHolder) {
        this.wallpaperHolder = wallpaperHolder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 257 mutes the video, 258 restores full volume
        switch (intent.getIntExtra("action", -1)) {
            // A missing extra reads as -1 and, like any other unmatched value, changes nothing.
            case 257:
                wallpaperHolder.mediaPlayer.setVolume(0.0F, 0.0F);
                break;
            case 258:
                wallpaperHolder.mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }
}
