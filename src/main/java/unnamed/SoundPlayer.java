/*
 * Plays one raw sound resource without looping, creating the MediaPlayer on first play and reusing
 * it after that.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

public final class SoundPlayer {
    private int rawResId;
    private Context context;
    private MediaPlayer player;

    public SoundPlayer(Context context, int soundResId) {
        this.context = context;
        rawResId = soundResId;
    }

    public final void play() {
        // The player is built lazily and kept, so repeated play calls restart the same instance
        // instead of creating new ones.
        if (player == null) {
            player = MediaPlayer.create(context, rawResId);
            player.setLooping(false); // 不循环播放
        }
        player.start();
    }

    public final void release() {
        if (player != null) {
            player.stop();
            player.release();
        }
        // Cleared so that play after release creates a new player.
        player = null;
    }
}
