/*
 * Shows the signed-in user's profile and three tappable project rows, each opening
 * MyProjectListActivity with an action string taken from a string resource. onCreate binds the
 * views, reads the current user from the located DataService and starts a UserInfoLoadThread.
 * Every onResume starts a fresh ProjectStatsThread. The static methods showUserInfo and
 * showProjectCounts take the activity and fill the header and the three count hints. A progress
 * dialog is built once and shown only on the first resume, and two back presses within two seconds
 * clear the logged-in flag and end the process.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.ImageLoadTask;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

public class MyProjectActivity extends Activity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		// The action set below becomes the list screen's title and part of its loading message. A
		// view with any other id still starts the list, but with no action, which makes the list
		// hide its top bar.
		Intent intent = new Intent(getBaseContext(),MyProjectListActivity.class);
		switch (v.getId()) {
			case R.id.mp_rl_doing:
				intent.setAction(getString(R.string.project_doing_title));
				break;
			case R.id.mp_rl_predo:
				intent.setAction(getString(R.string.project_preo_title));
            	break;
			case R.id.mp_rl_done:
				intent.setAction(getString(R.string.project_done_title));
				break;
			default:
				break;
		}
		// Request code 1 lets the result be told apart. The list screen answers back with
		// RESULT_OK carrying its action.
		startActivityForResult(intent, 1);			
	}
	
		
	Context context;
	
	ProgressDialog progressDialog;
	/**
	 * Set to a new ProjectStatsThread on every onResume.
	 */
	StoppableThread loadThread;

	ImageView headImage;
	ImageView medalImage;
	/**
	 * Five stars, indexed 0 to 4. showUserInfo makes the first hours/100 of them visible.
	 */
	ImageView[] starImages;
	TextView nameText;
	TextView vValueText;
	TextView scoreText;
	TextView serverText;
	
	private RelativeLayout doingLayout;
	private RelativeLayout predoLayout;
	private RelativeLayout doneLayout;
	
	TextView doingHint;
	TextView predoHint;
	TextView doneHint;	

	
	DataService service;
	ManagerInfo user;
	
	/**
	 * Milliseconds of the last back press that showed the toast. It starts at 0, so the first
	 * press always counts as a first press.
	 */
	private long lastBackTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_project);
		headImage = (ImageView) findViewById(R.id.mp_iv_head);
		medalImage = (ImageView) findViewById(R.id.mp_tv_img);
		starImages = new ImageView[5];
		starImages[0] = (ImageView) findViewById(R.id.project_star_1);
		starImages[1] = (ImageView) findViewById(R.id.project_star_2);
		starImages[2] = (ImageView) findViewById(R.id.project_star_3);
		starImages[3] = (ImageView) findViewById(R.id.project_star_4);
		starImages[4] = (ImageView) findViewById(R.id.project_star_5);
		nameText = (TextView)findViewById(R.id.mp_tv_name);
		vValueText = (TextView)findViewById(R.id.mp_tv_vValue);
		serverText = (TextView)findViewById(R.id.mp_tv_server);
		scoreText = (TextView)findViewById(R.id.mp_tv_score);
		doingLayout = (RelativeLayout)findViewById(R.id.mp_rl_doing);
		doingHint = (TextView) findViewById(R.id.mp_tv_doing_hint);
		doingLayout.setOnClickListener(this);
		predoLayout = (RelativeLayout)findViewById(R.id.mp_rl_predo);
		predoHint = (TextView) findViewById(R.id.mp_tv_predo_hint);
		predoLayout.setOnClickListener(this);
		doneLayout = (RelativeLayout)findViewById(R.id.mp_rl_done);
		doneHint = (TextView) findViewById(R.id.mp_tv_done_hint);	
		doneLayout.setOnClickListener(this);
		
		context = this;
		// The service and user are set before the loader thread starts, so both are in place
		// before that thread runs.
		service = ServiceLocator.getInstance().getService();
		user = service.currentUser();
		new UserInfoLoadThread(this).start();
	}

	/**
	 * Counts come as separate values so a caller can update one hint and pass a negative number
	 * for the others. For example, (3, -1, 0) sets doing to 3, leaves done as it was and sets
	 * predo to 0. Note the parameter order: doing, done, predo. It touches views, so it must run
	 * on the UI thread.
	 */
	static void showProjectCounts(MyProjectActivity activity, int doingCount, int doneCount, int predoCount) {
		// negative counts leave the current value unchanged
		if (doingCount >= 0) {
			activity.doingHint.setText(String.valueOf(doingCount));
		}
		if (doneCount >= 0) {
			activity.doneHint.setText(String.valueOf(doneCount));
		}
		if (predoCount >= 0) {
			activity.predoHint.setText(String.valueOf(predoCount));
		}
	}

	/**
	 * A null info does nothing. getTitle supplies both the head image tag and the string handed to
	 * ImageLoadTask, and getAge is divided by 60 into whole hours.
	 */
	static void showUserInfo(MyProjectActivity activity, ManagerInfo info) {
		if (info != null) {
			activity.headImage.setTag(info.getTitle());
			new ImageLoadTask(activity.headImage).execute(new String[]{info.getTitle()});
			activity.nameText.setText(info.getDepartment());
			activity.vValueText.setText(String.format(activity.getString(R.string.data_v_value), Integer.valueOf(info.getLevel())));
			activity.scoreText.setText(String.format(activity.getString(R.string.data_integral_count), Integer.valueOf(info.getScore())));
			int hours = info.getAge() / 60;
			// At 100 hours or more the same formatted text is shown with a leading space.
			if (hours >= 100) {
				activity.serverText.setText(" "
						+ String.format(activity.getString(R.string.data_online_long), Integer.valueOf(hours)));
			} else {
				activity.serverText.setText(String.format(activity.getString(R.string.data_online_long), Integer.valueOf(hours)));
			}
			// one star for every 100 hours, at most five
			if (hours > 0) {
				// For example, 250 hours gives 2 stars, and 730 gives 7, which the index check
				// clips to 5. Stars are only ever made visible here, never hidden, so a later call
				// with fewer hours keeps the stars already shown.
				int stars = hours / 100;
				for (int index = 0; index < stars; index++) {
					if (index < 5) {
						activity.starImages[index].setVisibility(View.VISIBLE);
					}
				}
			}
			// The level is compared as the string "3", so getPosition() must not return null.
			if (info.getPosition().equals("3")) {
				activity.medalImage.setVisibility(View.VISIBLE);
				activity.medalImage.setImageResource(R.drawable.md_tv_medal);
			} else {
				activity.medalImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	    
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();   
            // A gap over 2000 ms counts as a first press: a toast asks for a second press and the
            // time is recorded.
            if ((currentTime-lastBackTime)>2000){   
            	Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();             
                lastBackTime = currentTime;   
            } else { 
            	// A second press within 2 s clears the static loggedIn flag and ends the whole
            	// process with System.exit instead of finishing the activity.
            	VolunteerApplication.loggedIn=false;
        		System.exit(0);
            }
	        // Back is consumed, so this screen is never finished through the normal back handling.
	        return true;
        }	    
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // The field is read before it is cleared at the end of this method, so only the very first
        // resume shows the dialog. Later resumes reload the counts without it.
        boolean firstResume = this.firstResume;
        if (null == progressDialog) {
            // Built once, using the context that onCreate has already set. Cancelling it hands
            // this activity to ProjectCancelListener.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.getmyproject_wait));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new ProjectCancelListener(this));
        }
        if (firstResume)
            progressDialog.show();
        // A new stats thread starts on every resume, including the return from the list screen, so
        // the counts refresh after each visit.
        loadThread = new ProjectStatsThread(this);
        loadThread.start();
        this.firstResume = false;
    }

    /**
     * Field initialisers run before onCreate, so this is true at the first onResume, which clears
     * it.
     */
    boolean firstResume = true;
}
