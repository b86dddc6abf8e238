/*
 * Shows a reusable warning dialog whose OK label and OK action the caller supplies on each call.
 * The dialog is built once from the warning layout; later calls only replace the title, message,
 * OK text and OK listener. Cancel always just dismisses it, and dismiss() does nothing when the
 * dialog was never built or is not showing.
 */
package com.lansavik.volunteersystem.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavik.volunteersystem.R;

public final class WarnDialog {
	
	private Context context = null;
	
	private LinearLayout.LayoutParams layoutParams;
	
	Dialog dialog;
	
	private TextView titleView;
	private TextView messageView;
	/**
	 * Kept as a field because every showWarn call replaces its text and listener.
	 */
	private TextView okButton;
	
	public WarnDialog(Context context) {
		this.context = context;
		layoutParams = new LinearLayout.LayoutParams(
				((WindowManager) this.context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay()
						.getWidth() * 9 / 10,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public final void dismiss() {
		if(dialog != null) {
			if(dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	public final void showWarn(String title, String message, String okButtonText,
			View.OnClickListener iOnClickListener) {
		// Dialog.setCancelable is not called here, so the back key can also close this dialog.
		if(dialog == null) {
			dialog = new Dialog(
					context, 
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_warn, null);
			titleView = (TextView) dialogView.findViewById(R.id.cdlw_tv_title);
			messageView = (TextView) dialogView.findViewById(R.id.cdlw_tv_warn);
			
			// set buttons.
			okButton = (TextView) dialogView.findViewById(R.id.cdlw_btn_ok);
			TextView cancelButton = (TextView) dialogView.findViewById(R.id.cdlw_btn_cancel);
			cancelButton.setText(cancelButton.getText());
			cancelButton.setOnClickListener(new WarnCancelListener(this));
			dialog.setContentView(dialogView, layoutParams);
		}
		// A null label keeps the button's current text, which after an earlier call is that call's
		// label.
		okButton.setText(
				okButtonText == null ? okButton.getText() : okButtonText
		);
		// A null listener installs WarnOkListener, which only logs, so OK then leaves the dialog
		// open; to close it, a supplied listener has to call dismiss().
		okButton.setOnClickListener(
				iOnClickListener == null ?
						new WarnOkListener(this) : iOnClickListener
		);
		titleView.setText(title);
		messageView.setText(message);
		dialog.show();
	}
}
