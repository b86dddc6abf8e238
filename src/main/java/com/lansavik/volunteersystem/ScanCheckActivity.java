/*
 * Runs a camera barcode scan screen. The preview surface's callbacks open the camera through
 * CameraManager and create a CaptureHandler, and handleDecode receives each decoded Result. A
 * non-empty text starts a ScanUserLoadTask thread behind a cancelable progress dialog, while an
 * empty text shows a failure toast and closes the screen. Both onResume and surfaceCreated can
 * open the camera, and hasSurface decides which one does it; onPause quits the handler and closes
 * the camera, so each resume builds a fresh handler. Each result is marked by a 200 ms vibration,
 * plus a beep when the ringer mode is normal.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.Result;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * mpc扫一扫页面
 *
 */
public class ScanCheckActivity extends Activity implements SurfaceHolder.Callback{

	/**
	 * Null until initCamera succeeds and again after onPause, so getHandler can return null while
	 * the screen is paused.
	 */
	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
	 * once or wait for surfaceCreated.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null in every onResume together with characterSet, and handed as is to each new
	 * CaptureHandler.
	 */
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed from the ringer mode in each onResume.
	 */
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Built on the first non-empty result and reused for later ones.
	 */
	ProgressDialog progressDialog;
	StoppableThread loadThread;
	ManagerInfo scannedUser;
	/**
	 * 初始化相机
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// A failed open returns before any handler exists, so no decoding starts and no
			// message is shown.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Only one handler per open; onPause nulls it so the next open creates a new one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}


	/**
	 * 扫描处理结果
	 * @param result
	 */
	public final void handleDecode(Result result) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		final String resultString = result.getText();
		// An empty decoded text counts as a failed scan: a toast is shown and the screen closes.
		if (resultString.equals("")) {
			Toast.makeText(ScanCheckActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
			finish();
		}else {
			System.out.println(resultString);
			// Canceling the dialog is routed to ScanCancelListener.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getString(R.string.getinfo_wait));
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(new ScanCancelListener(this));
			}
			progressDialog.show();
			// Every decoded result starts its own load thread with the scanned text.
			loadThread = new ScanUserLoadTask(this, resultString);
			loadThread.start();
		}
		
	}	
	
	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_mpc_scan);
		Button back = (Button)findViewById(R.id.top_btn_left);
		back.setOnClickListener(new ScanFinishListener(this));
		// CameraManager.init must run here, before initCamera and onPause call
		// CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		// The handler is quit and dropped before the driver closes, so none is left bound to a
		// closed camera; initCamera builds a new one on resume.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			// The surface survived the pause, so the camera can open now; otherwise surfaceCreated
			// opens it once the surface exists.
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push buffers are the surface type camera preview needs on older Android versions.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and reused on later resumes.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
						file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A player that failed to load is dropped, so playBeepSoundAndVibrate skips the
				// sound.
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}

	// 处理扫描结果后的声音提醒和震动
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * Field initializers run during construction, so the listener exists before onResume first
	 * uses it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new ScanPlayerCompletionListener(this);
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Stops a second surfaceCreated from opening the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceholder);
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// The next onResume then waits for a new surfaceCreated before opening the camera.
		hasSurface = false;
		
	}
}
