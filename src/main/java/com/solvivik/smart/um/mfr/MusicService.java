/*
 * Android service that plays the bundled longbell sound each time it is started and releases the
 * player when it is destroyed. It cannot be bound.
 */
package com.solvivik.smart.um.mfr;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.solvivik.tuya.R;

/**
 * Description:提示音播放服务
 */
public class MusicService extends Service {
    /**
     * 铃声
     */
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null rejects binding, so the service is driven only through start requests.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A repeated start stops and releases the previous player before creating a new one, so
        // two rings do not play at once and the old player's resources are freed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.longbell);
        mediaPlayer.start();
    }
}
