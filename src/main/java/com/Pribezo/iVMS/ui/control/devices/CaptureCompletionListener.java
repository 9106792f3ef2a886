/*
 * Rewinds the media player to position 0 when playback completes, so the next start plays from the
 * beginning.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.media.MediaPlayer;

//置零完成监听器
final class CaptureCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

	CaptureCompletionListener(CaptureActivity captureActivity) {
		this.activity = captureActivity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.seekTo(0);
	}

	final CaptureActivity activity;
}
