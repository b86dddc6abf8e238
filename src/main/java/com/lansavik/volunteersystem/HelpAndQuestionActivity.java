/*
 * Shows a help page of collapsible question-and-answer sections, one header and one content layout
 * per category. onCreate binds each header and layout into a HelpQuestionViewHolder, registers
 * this activity as the click listener, then fills the layouts from the list that
 * HelpQuestionLoader returns, picking the section by each entry's page index. onClick toggles the
 * tapped section between GONE and VISIBLE and then redraws that header's arrow from the new state.
 * createTextView builds every row, and all rows share one lazily created LayoutParams instance.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.HelpQuestionLoader;
import com.lansavik.volunteersystem.model.PageQuery;

import java.util.List;

public class HelpAndQuestionActivity extends Activity implements
		OnClickListener {

	/**
	 * Entries from HelpQuestionLoader, kept after onCreate has placed each one into its section.
	 */
	private List<PageQuery> questions;
	/**
	 * Holds every header/content pair that onCreate finds; onClick reads it, so onCreate must fill
	 * it before any click can arrive.
	 */
	private HelpQuestionViewHolder views;
	/**
	 * Overwritten on every createTextView call, so it only ever points at the most recently built
	 * row.
	 */
	private TextView textView;
	/**
	 * Created on the first createTextView call and then passed to every later row, so all rows
	 * share this one instance with its 5-pixel left margin.
	 */
	private LayoutParams layoutParams = null;

	/**
	 * GONE becomes VISIBLE and VISIBLE becomes GONE; any other value, such as INVISIBLE, comes
	 * back unchanged, so a section in that state stays as it is when tapped.
	 */
	private static int toggleVisibility(int visibility) {
		switch (visibility) {
		case View.GONE:
			visibility = View.VISIBLE;
			break;
		case View.VISIBLE:
			visibility = View.GONE;
			break;
		}
		return visibility;
	}
	/**
	 * True gives a "问: " line in
	 * green. False gives a black "答: " line with a trailing newline. Both use size 16.
	 */
	private TextView createTextView(Context context, String content,
			boolean isQuestion) {
		textView = new TextView(context);
		// The params are built only once; later calls reuse the same object instead of allocating
		// new ones.
		if (layoutParams == null) {
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 5;
		}
		if (isQuestion) {
			textView.setLayoutParams(layoutParams);
			// setText sets the prefix and append adds the content after it, so the row reads
			// prefix then content.
			textView.setText("问: ");
			textView.append(content);
			textView.setTextColor(Color.parseColor("#2B8C72"));
			
			textView.setTextSize(16);
		} else {
			textView.setLayoutParams(layoutParams);
			textView.setText("答: ");
			textView.append(content);
			// The trailing newline after each answer adds a blank line before the next question in
			// the same section.
			textView.append("\n");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(16);
		}
		return textView;
	}


	/**
	 * Picks the right-hand drawable from the section's visibility: GONE shows the down arrow,
	 * VISIBLE the up arrow, and any other value leaves the current drawable alone.
	 */
	private static void updateArrow(TextView view, int visibility) {
		switch (visibility) {
		case View.GONE:
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.tb_middle_arrow_down, 0);
			break;

		case View.VISIBLE:
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.tb_middle_arrow_up, 0);
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// Each header id maps to its own content layout; ids not listed here, such as taps from
		// other views, fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.activity_question_person_space:
			// The layout's visibility is set first so that the updateArrow call below reads the
			// new state; calling them in the reverse order would draw the arrow for the old state.
			views.personSpaceLayout.setVisibility(toggleVisibility(views.personSpaceLayout
					.getVisibility()));
			updateArrow(views.personSpaceView,
					views.personSpaceLayout.getVisibility());
			break;
		case R.id.activity_question_project_search:
			views.projectSearchLayout.setVisibility(toggleVisibility(views.projectSearchLayout
					.getVisibility()));
			updateArrow(views.projectSearchView,
					views.projectSearchLayout.getVisibility());
			break;
		case R.id.activity_question_project_sing:
			views.projectSingLayout.setVisibility(toggleVisibility(views.projectSingLayout
					.getVisibility()));
			updateArrow(views.projectSingView,
					views.projectSingLayout.getVisibility());
			break;
		case R.id.activity_question_recruitment_person:
			views.recruitmentLayout.setVisibility(toggleVisibility(views.recruitmentLayout
					.getVisibility()));
			updateArrow(views.recruitmentView,
					views.recruitmentLayout.getVisibility());
			break;
		case R.id.activity_question_project_classfy:
			views.projectClassifyLayout.setVisibility(toggleVisibility(views.projectClassifyLayout
					.getVisibility()));
			updateArrow(views.projectClassifyView,
					views.projectClassifyLayout.getVisibility());
			break;
		case R.id.activity_question_project_checking:
			views.projectCheckingLayout.setVisibility(toggleVisibility(views.projectCheckingLayout
					.getVisibility()));
			updateArrow(views.projectCheckingView,
					views.projectCheckingLayout.getVisibility());
			break;
		case R.id.activity_question_access_checking:
			views.accessCheckingLayout.setVisibility(toggleVisibility(views.accessCheckingLayout
					.getVisibility()));
			updateArrow(views.accessCheckingView,
					views.accessCheckingLayout.getVisibility());
			break;
		case R.id.activity_question_person_information:
			views.personInfoLayout.setVisibility(toggleVisibility(views.personInfoLayout
					.getVisibility()));
			updateArrow(views.personInfoView,
					views.personInfoLayout.getVisibility());
			break;
		case R.id.activity_question_person_password:
			views.passwordLayout.setVisibility(toggleVisibility(views.passwordLayout
					.getVisibility()));
			updateArrow(views.passwordView,
					views.passwordLayout.getVisibility());
			break;
		case R.id.activity_question_other:
			views.otherLayout.setVisibility(toggleVisibility(views.otherLayout
					.getVisibility()));
			updateArrow(views.otherView, views.otherLayout.getVisibility());
			// The "other" header is the only one that also changes its background: ib_last while
			// its section is collapsed and ib_middle while it is open.
			int visibility = views.otherLayout.getVisibility();
			if (visibility == View.GONE) {
				views.otherView.setBackgroundResource(R.drawable.ib_last);
			} else if (visibility == View.VISIBLE) {
				views.otherView.setBackgroundResource(R.drawable.ib_middle);
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_question);
		// The holder is created before any lookups so that the view assignments below have
		// somewhere to go.
		views = new HelpQuestionViewHolder(
				this);
		views.personSpaceView = (TextView) findViewById(R.id.activity_question_person_space);
		views.personSpaceLayout = (LinearLayout) findViewById(R.id.activity_question_person_space_ll);
		views.personInfoView = (TextView) findViewById(R.id.activity_question_person_information);
		views.personInfoLayout = (LinearLayout) findViewById(R.id.activity_question_person_information_ll);
		views.accessCheckingView = (TextView) findViewById(R.id.activity_question_access_checking);
		views.accessCheckingLayout = (LinearLayout) findViewById(R.id.activity_question_access_checking_ll);
		views.otherView = (TextView) findViewById(R.id.activity_question_other);
		views.otherLayout = (LinearLayout) findViewById(R.id.activity_question_other_ll);
		views.passwordView = (TextView) findViewById(R.id.activity_question_person_password);
		views.passwordLayout = (LinearLayout) findViewById(R.id.activity_question_person_password_ll);
		views.projectCheckingView = (TextView) findViewById(R.id.activity_question_project_checking);
		views.projectCheckingLayout = (LinearLayout) findViewById(R.id.activity_question_project_checking_ll);
		views.projectClassifyView = (TextView) findViewById(R.id.activity_question_project_classfy);
		views.projectClassifyLayout = (LinearLayout) findViewById(R.id.activity_question_project_classfy_ll);
		views.projectSearchView = (TextView) findViewById(R.id.activity_question_project_search);
		views.projectSearchLayout = (LinearLayout) findViewById(R.id.activity_question_project_search_ll);
		views.projectSingView = (TextView) findViewById(R.id.activity_question_project_sing);
		views.projectSingLayout = (LinearLayout) findViewById(R.id.activity_question_project_sing_ll);
		views.recruitmentView = (TextView) findViewById(R.id.activity_question_recruitment_person);
		views.recruitmentLayout = (LinearLayout) findViewById(R.id.activity_question_recruitment_person_ll);
		// Listeners are set only on the ten header TextViews and the back button; the content
		// layouts take no clicks.
		views.personSpaceView.setOnClickListener(this);
		views.personInfoView.setOnClickListener(this);
		views.accessCheckingView.setOnClickListener(this);
		views.otherView.setOnClickListener(this);
		views.passwordView.setOnClickListener(this);
		views.projectCheckingView.setOnClickListener(this);
		views.projectClassifyView.setOnClickListener(this);
		views.projectSearchView.setOnClickListener(this);
		views.projectSingView.setOnClickListener(this);
		views.recruitmentView.setOnClickListener(this);
		findViewById(R.id.top_btn_left).setOnClickListener(this);

		// Rows are added only after all layouts are found, because the switch below writes into
		// them directly.
		questions = HelpQuestionLoader.getInstance(this).getQuestions();
		// each entry is added as a question/answer pair to the section of its category
		for (PageQuery question : questions) {
			// Page indexes 1 to 9 and 16 each map to one section; any other index, for example 10,
			// falls out of the switch and the entry is not shown. For example, an entry with index
			// 4 goes to the "other" section.
			switch (question.getPageIndex()) {
			case 1:
				// Each entry adds two rows in order, question from getKeyword then answer from
				// getSortField, so the list's order is kept within each section.
				views.personSpaceLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.personSpaceLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 2:
				views.personInfoLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.personInfoLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 3:
				views.accessCheckingLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.accessCheckingLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 4:
				views.otherLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.otherLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 5:
				views.passwordLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.passwordLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 6:
				views.projectCheckingLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.projectCheckingLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 7:
				views.projectClassifyLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.projectClassifyLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 8:
				views.projectSearchLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.projectSearchLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 9:
				views.projectSingLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.projectSingLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			case 16:
				views.recruitmentLayout.addView(createTextView(this,
						question.getKeyword(), true));
				views.recruitmentLayout.addView(createTextView(this,
						question.getSortField(), false));
				break;
			}
		}
	}

}
