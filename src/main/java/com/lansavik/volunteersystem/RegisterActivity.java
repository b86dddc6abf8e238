/*
 * Collects registration details through pop-up pickers and submits them on a background thread.
 * Each row's click goes to onClick, which asks DialogHelper to open an edit, password or
 * single-choice dialog. That dialog writes the chosen text, and in some rows a tag, back into the
 * row's value view. The city row instead fetches districts once, caches them, and builds its own
 * radio-button dialog, guarded by cityDialogShown. submit reads the views back, validates them in
 * order, packs them into a ManagerInfo, disables the button and starts RegisterTask behind a
 * cancellable progress dialog.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.LoginInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.lansavik.volunteersystem.ui.DialogHelper;

import java.util.List;
import java.util.Map;

public class RegisterActivity extends Activity implements View.OnClickListener {
  private TextView tocTitle;
  TextView tocValue;
  private TextView nocTitle;
  TextView nocValue;
  private TextView nameTitle;
  TextView nameValue;
  private TextView passwordTitle;
  TextView passwordValue;
  private TextView confirmTitle;
  TextView confirmValue;
  private TextView genderTitle;
  TextView genderValue;
  private TextView emailTitle;
  TextView emailValue;
  private TextView phoneTitle;
  TextView phoneValue;
  TextView cityValue;

  /**
   * Option texts for the two single-choice rows. For gender, the array index equals the tag stored
   * on genderValue.
   */
  private String[] tocOptions;
  private String[] genderOptions;

  private DialogHelper pickerHelper;
  Context context;

  DataService dataSource;

  /**
   * District map from the first successful fetch. While the fetch returns null it stays null, so
   * the next tap on the city row asks again.
   */
  private Map cityCache;
  List cities;
  Map cityMap;
  /**
   * True while a city dialog has been built and not yet reset. It blocks a second tap from
   * stacking another dialog.
   */
  boolean cityDialogShown;
  Dialog cityDialog;
  RadioGroup cityChoiceGroup;
  RadioButton selectedButton;
  LinearLayout.LayoutParams listParams;
  LinearLayout.LayoutParams scrollParams;
  ScrollView choiceScroll;

  Button submitButton;

  /**
   * The progress dialog showed while registering.
   */
  ProgressDialog registerDialog;

  /**
   * The background thread performing the registration.
   */
  StoppableThread registerTask;

  /**
   * Validates the entered fields and starts the registration in the background.
   */
  static void submit(RegisterActivity activity) {
    // Checks stop at the first failing field, so only one toast is shown. For example, an empty
    // name never reaches the password checks.
    if (activity.tocValue.getText().toString().length() <= 0) {
      Toast.makeText(activity.context, "证件类型不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // The certificate type is sent as its tag, not its label. The default tag 1 set in onCreate
    // becomes "1".
    String certificateType = String.valueOf(activity.tocValue.getTag());
    String certificateNumber = activity.nocValue.getText().toString();
    if (certificateNumber.length() <= 0) {
      Toast.makeText(activity.context, "证件号码不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    String name = activity.nameValue.getText().toString();
    if (name.length() <= 0) {
      Toast.makeText(activity.context, "名字不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // the entered passwords are kept in the views' tags
    String password = activity.passwordValue.getTag().toString();
    if (password.length() <= 0) {
      Toast.makeText(activity.context, "密码不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // The confirmation must equal the password exactly. Both values come from tags, not from the
    // text the views display.
    if (!activity.confirmValue.getTag().toString().equals(password)) {
      Toast.makeText(activity.context, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
      return;
    }
    // Unboxes the tag as an Integer. onCreate sets it to 0, which is the "unknown" entry.
    int gender = (Integer) activity.genderValue.getTag();
    String email = activity.emailValue.getText().toString();
    if (email.length() <= 0) {
      Toast.makeText(activity.context, "邮箱不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    String phone = activity.phoneValue.getText().toString();
    // Only the length is checked. For example, "1380013800" has 10 characters and is rejected,
    // while any 11-character value passes this step.
    if (phone.length() != 11) {
      Toast.makeText(activity.context, "手机号码的长度必须为11位", Toast.LENGTH_SHORT).show();
      return;
    }
    // The city row is validated by its tag, which the city picker fills, not by its displayed
    // text.
    String city = activity.cityValue.getTag().toString();
    if (city.length() <= 0) {
      Toast.makeText(activity.context, "所在城市不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // ManagerInfo slots follow JsonParser.parseUser's keys (idcardType, idcardCode, userName, gender, email, mobile, areaId); the password goes in account.
    ManagerInfo info = new ManagerInfo();
    info.setPhone(certificateType);
    info.setEmail(certificateNumber);
    info.setDepartment(name);
    info.setAccount(password);
    info.setGenderCode(gender);
    info.setIdCard(email);
    info.setAvatar(phone);
    info.setRemark(city);
    // Blocks repeated taps from starting a second registration while this one runs.
    activity.submitButton.setClickable(false);
    // The dialog and cancel listener are created once and reused on later submits.
    if (activity.registerDialog == null) {
      activity.registerDialog = new ProgressDialog(activity.context);
      activity.registerDialog.setMessage(activity.getBaseContext().getString(R.string.register_wait));
      activity.registerDialog.setCancelable(true);
      activity.registerDialog.setOnCancelListener(new RegisterCancelListener(activity));
    }
    activity.registerDialog.show();
    // A new StoppableThread is made for each submit, because a started thread cannot be started
    // again.
    activity.registerTask = new RegisterTask(activity, info);
    activity.registerTask.start();
  }

  /**
   * Allows the city dialog to be built again on the next click.
   */
  static void resetCityDialog(RegisterActivity activity) {
    // Only clears the flag. The next tap on the city row inflates a fresh layout and RadioGroup,
    // so buttons from the old dialog are not carried over.
    activity.cityDialogShown = false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ib_toc:// 证件种类
      // DialogHelper writes the choice back into tocValue.
      this.pickerHelper.showSingleChoiceDialog(this.tocTitle.getText().toString(), tocOptions, tocValue);
      break;
    case R.id.ib_noc:// 证件号码
      this.pickerHelper.showEditDialog(this.nocTitle.getText().toString(), nocValue, InputType.TYPE_CLASS_TEXT);
      break;
    case R.id.ib_name:// 姓名
      this.pickerHelper.showEditDialog(this.nameTitle.getText().toString(), nameValue, InputType.TYPE_CLASS_TEXT);
      break;
    case R.id.ib_password:// 密码
      // Password rows go through showPasswordDialog; submit reads these rows from their tags.
      this.pickerHelper.showPasswordDialog(this.passwordTitle.getText().toString(), passwordValue);
      break;
    case R.id.ib_passwordConfirmed:// 密码确认
      this.pickerHelper.showPasswordDialog(this.confirmTitle.getText().toString(), confirmValue);
      break;
    case R.id.ib_gender:// 性别
      this.pickerHelper.showSingleChoiceDialog(this.genderTitle.getText().toString(), genderOptions, genderValue);
      break;
    case R.id.ib_email:// 邮箱
      this.pickerHelper.showEditDialog(this.emailTitle.getText().toString(), emailValue, InputType.TYPE_CLASS_TEXT);
      break;
    case R.id.ib_phoneNumber:// 手机号码
      // TYPE_CLASS_NUMBER brings up a numeric keyboard, but submit still checks only the length.
      this.pickerHelper.showEditDialog(this.phoneTitle.getText().toString(), phoneValue, InputType.TYPE_CLASS_NUMBER);
      break;
    case R.id.ib_city:// 所在城市
      // This district fetch runs on the UI thread inside the click handler and is cached after its
      // first non-null result.
      if (cityCache == null) {
        cityCache = dataSource.getDistricts("中国", "40288188119c102f01119cadc42d01d0", 200, context);
      }
      cityMap = cityCache;
      if (cityMap != null) {
        // When cityMap is null, cities keeps the value it had before, so a list from an earlier
        // fetch can still open the dialog.
        cities = (List) cityMap.get("中国");
      }
      if (cities != null) {
        if (!cityDialogShown) {
          cityDialog = new Dialog(context, R.style.style_customized_dialog);
          View diaLayout = LayoutInflater.from(context).inflate(R.layout.customized_dialog_single_choice, null);
          ((TextView) diaLayout.findViewById(R.id.cdls_tv_title)).setText("所在城市");
          cityChoiceGroup = ((RadioGroup) diaLayout.findViewById(R.id.cdls_rg_choices));
          cityChoiceGroup.setOnCheckedChangeListener(new RegisterCategoryListener(this));
          listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
          // Fixed height of two thirds of the display width. For example, a 720-pixel-wide screen
          // gives 480 pixels.
          scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((WindowManager) context
              .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3);
          choiceScroll = ((ScrollView) diaLayout.findViewById(R.id.cdls_sv_scrollView));
          Button ok = (Button) diaLayout.findViewById(R.id.cdls_btn_ok);
          ok.setOnClickListener(new RegisterPickConfirmListener(this));
          Button cancel = (Button) diaLayout.findViewById(R.id.cdls_btn_cancel);
          cancel.setOnClickListener(new RegisterPickCancelListener(this));
          // The dialog width is nine tenths of the display width. For example, 720 pixels gives
          // 648.
          cityDialog.setContentView(diaLayout, new LinearLayout.LayoutParams(
              ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 9 / 10,
              LinearLayout.LayoutParams.WRAP_CONTENT));
          // Not cancellable, so back cannot close it; only the ok and cancel buttons handle
          // closing.
          cityDialog.setCancelable(false);
          RadioButton[] radioArray = new RadioButton[cities.size()];
          for (int i = 0; i < radioArray.length; i++) {
            radioArray[i] = new RadioButton(context);
            // Each button's id is its index in cities, so a checked id maps straight back to that
            // list entry.
            radioArray[i].setId(i);
            // A transparent button drawable hides the radio circle, leaving a text row with an
            // arrow on its right.
            radioArray[i].setButtonDrawable(android.R.color.transparent);
            // The label is read from the LoginInfo at the same index through getPassword().
            radioArray[i].setText(((LoginInfo) cities.get(i)).getPassword());
            radioArray[i].setTextColor(Color.BLACK);
            radioArray[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tb_right_img_jump, 0);
            radioArray[i].setPadding(20, 15, 20, 15);
            cityChoiceGroup.addView(radioArray[i], listParams);
          }
          // With five cities or fewer the scroll view wraps its content. From six upward it gets
          // the fixed scroll height.
          if (cities.size() <= 5) {
            choiceScroll.setLayoutParams(listParams);
          } else {
            choiceScroll.setLayoutParams(scrollParams);
          }
          cityDialog.show();
          // Set after show() and cleared only by resetCityDialog, so further taps do nothing until
          // it is reset.
          cityDialogShown = true;
        }
      } else {
        // Shown when no city list is available, either because the fetch failed now or because
        // none was loaded before.
        Toast.makeText(context, "获取地区列表失败", Toast.LENGTH_LONG).show();
      }
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    context = this;
    dataSource = ServiceLocator.getInstance().getService();
    ((Button) findViewById(R.id.top_btn_left)).setOnClickListener(new RegisterFinishListener(this));
    this.pickerHelper = new DialogHelper(this);

    this.tocOptions = getResources().getStringArray(R.array.sa_toc);
    ((LinearLayout) findViewById(R.id.ib_toc)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_noc)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_name)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_password)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_passwordConfirmed)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_gender)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_email)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_phoneNumber)).setOnClickListener(this);
    ((LinearLayout) findViewById(R.id.ib_city)).setOnClickListener(this);

    this.tocTitle = (TextView) findViewById(R.id.ib_tToc);
    this.tocValue = (TextView) findViewById(R.id.ib_cToc);
    this.nocTitle = (TextView) findViewById(R.id.ib_tNoc);
    this.nocValue = (TextView) findViewById(R.id.ib_cNoc);
    this.nameTitle = (TextView) findViewById(R.id.ib_tName);
    this.nameValue = (TextView) findViewById(R.id.ib_cName);
    this.passwordTitle = (TextView) findViewById(R.id.ib_tPassword);
    this.passwordValue = (TextView) findViewById(R.id.ib_cPassword);
    this.confirmTitle = (TextView) findViewById(R.id.ib_tPasswordConfirmed);
    this.confirmValue = (TextView) findViewById(R.id.ib_cPasswordConfirmed);
    this.genderTitle = (TextView) findViewById(R.id.ib_tGender);
    this.genderValue = (TextView) findViewById(R.id.ib_cGender);
    this.emailTitle = (TextView) findViewById(R.id.ib_tEmail);
    this.emailValue = (TextView) findViewById(R.id.ib_cEmail);
    this.phoneTitle = (TextView) findViewById(R.id.ib_tPhoneNumber);
    this.phoneValue = (TextView) findViewById(R.id.ib_cPhoneNumber);
    this.cityValue = (TextView) findViewById(R.id.ib_cCity);

    // Defaults to the second certificate type, so sa_toc must have at least two entries. The tag 1
    // matches that index.
    tocValue.setText(tocOptions[1]);
    tocValue.setTag(1);
    // The gender tag starts at 0, the index of the first option, so submit can always unbox it.
    this.genderOptions = new String[] { "未知", "男", "女" };
    this.genderValue.setText(this.genderOptions[0]);
    this.genderValue.setTag(0);

    this.submitButton = (Button) findViewById(R.id.btn_submit);
    submitButton.setOnClickListener(new RegisterSubmitListener(this));
  }
}
