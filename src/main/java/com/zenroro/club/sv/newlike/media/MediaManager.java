/*
 * One shared player for voice intros: play always releases any current player first, so at most
 * one plays at a time. playingUrl tracks the active url until completion, an error or stop clears
 * it.
 */
package com.zenroro.club.sv.newlike.media;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;

/**
 * 语音介绍播放，同时只播一条
 */
public class MediaManager {
    private static final MediaManager instance = new MediaManager();
    private MediaPlayer player;
    private String playingUrl;

    public static MediaManager getInstance() {
        return instance;
    }

    public void play(String url) {
        stop();
        playingUrl = url;
        player = new MediaPlayer();
        // Playback starts only once asynchronous preparation finishes, and on completion stop
        // releases the player and clears the url.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stop());
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            AppLogger.getInstance().logException(e);
            stop();
        }
    }

    public boolean isPlaying(String url) {
        return url != null && url.equals(playingUrl);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingUrl = null;
    }
}
