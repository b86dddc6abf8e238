/*
 * When playback ends, rewinds the player to the start so the same sound can be played again.
 */
package com.lansavik.volunteersystem;

import android.media.MediaPlayer;

final class ScanPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScanCheckActivity activity;

	ScanPlayerCompletionListener(ScanCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
