/*
 * Shows an about screen whose rows and back button all route clicks to one onClick. onCreate adds
 * the app version to a label and registers the listeners. The switch acts only on the back button,
 * which closes the screen, and the weibo row, which opens a fixed web address.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutActivity extends Activity implements View.OnClickListener {

	private TextView versionText;
	private RelativeLayout versionLayout, webLayout, qqLayout, weiboLayout;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.a_rl_weibo:
			// ACTION_VIEW lets the system pick whichever installed app handles the address,
			// usually a browser.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://e.weibo.com/exampleaccount?ref=http%3A%2F%2Fwidget.weibo.com%2Frelationship%2Ffollowbutton.php%3Fbtn%3Dred%26style%3D3%26uid%3D1000000000%26width%3D245%26height%3D24%26language%3Dzh_cn"));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);

		// Version
		versionLayout = (RelativeLayout) findViewById(R.id.a_rl_version);
		versionLayout.setOnClickListener(this);
		versionText = (TextView) findViewById(R.id.a_et_version);
		// append keeps the label's layout text and adds the version after it, so "Version" with
		// versionName 2.1 becomes "Version(2.1)".
		versionText.append("(" + VolunteerApplication.versionName + ")");

		webLayout = (RelativeLayout) findViewById(R.id.a_rl_web);
		webLayout.setOnClickListener(this);

		qqLayout = (RelativeLayout) findViewById(R.id.a_rl_qq);
		qqLayout.setOnClickListener(this);

		weiboLayout = (RelativeLayout) findViewById(R.id.a_rl_weibo);
		weiboLayout.setOnClickListener(this);
	}

}
