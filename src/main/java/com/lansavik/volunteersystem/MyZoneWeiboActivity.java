/*
 * Composes and sends a post with text, an optional image and an optional on-duty or off-duty sign
 * tied to a project chosen in MyProjectListActivity. Images come from the gallery (request 3) or
 * the camera (request 4) as a Bitmap, and showImage starts an ImageUploadThread; uploadedImage is
 * the value publish sends. Turning the login or logout toggle on clears the text and opens the
 * project list (request 2); its returned coordinates go either to a DistanceChecker through
 * dataService.recordLocation or to a Baidu location client. Confirming starts a WeiboPublishTask;
 * the static publish signs first when a toggle is on, publishes, and hands the outcome to
 * PublishResultUpdater through runOnUiThread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DistanceChecker;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 发动态
 */
public class MyZoneWeiboActivity extends Activity implements View.OnClickListener {

    private final int SELECT_LOCATION = 1;
    private final int SELECT_IMAGE = 2;
    private final int SELECT_CAMERA = 3;
    private final int SELECT_CANCEL = 4;

    // 已上传的图片
    String uploadedImage = "";
    // 签到地点
    StringBuilder locationText = null;
    // 标题
    String subject = null;

    /**
     * Created the first time a project result has no positive coordinates, then reused; it is
     * started once and later asked for new fixes.
     */
    com.baidu.location.LocationClient locationClient = null;
    private com.baidu.location.LocationClientOption locationOption = null;

    /**
     * Extras from the project-list result; null means no project was chosen, and publish then
     * sends the post without signing.
     */
    Bundle extras;
    Context context;
    EditText contentEdit;
    ImageView imageView;
    // 微博开关
    private ImageView weiboSyncView;
    private ImageView vtView;
    RelativeLayout imageContent;
    LinearLayout imageLoading;
    /**
     * One dialog serves both publish confirmation and image source choice; confirmLayout and
     * selectLayout are swapped to pick which part shows.
     */
    Dialog optionsDialog;
    // 默认false
    private boolean vtChosen;
    // 登陆开关
    ImageView loginView;
    // 离岗开关
    ImageView logoutView;
    // 发表任务
    StoppableThread publishTask;

    /**
     * Created once; its PublishCancelListener is attached at creation and stays for every later
     * message.
     */
    ProgressDialog progressDialog;
    // 对话框确认布局
    private LinearLayout confirmLayout;
    // 对话框选择图片
    private LinearLayout selectLayout;
    // 对话框标题
    private TextView dialogTitleView;
    // 对话框警告信息
    private TextView dialogWarnView;

    DataService dataService;

    /**
     * 显示带进度条的对话框
     */
    private void showWaitDialog(String message, boolean cancelable) {
        // The dialog needs context, so this must not run before onCreate assigns it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setOnCancelListener(new PublishCancelListener(this));
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 显示图片
     * 
     * @param data
     *            图片, 为null时清除已选图片
     */
    private void showImage(Bitmap data) {
        // A null bitmap clears the selected image and resets uploadedImage to an empty string.
        if (data == null) {
            imageContent.setVisibility(View.GONE);
            imageView.setImageBitmap(null);
            uploadedImage = "";
        }
        else {
            // The loading indicator stays up and the image area hidden while the upload thread
            // runs.
            imageLoading.setVisibility(View.VISIBLE);
            imageContent.setVisibility(View.GONE);
            ImageUploadThread imageUploadThread = new ImageUploadThread(this, data);
            imageUploadThread.start();
        }
    }

    /**
     * 发表动态, 选择了上岗或离岗时先提交签到信息
     */
    static void publish(MyZoneWeiboActivity activity, String text) {
        boolean success = false;
        // With extras, a selected login signs with type 0, neither toggle publishes directly, and
        // a selected logout signs with type 1; when sign returns false nothing is published and
        // success stays false.
        if (activity.extras != null) {
            if (activity.loginView.isSelected()) {
                if (activity.dataService.sign(activity.dataService.currentUser().getManagerName(),
                        activity.extras.getString("mission_id"), 0, activity)) {
                    success = activity.dataService.publishWeibo(text, activity.uploadedImage, "0", activity);
                }
            }
            else if (!activity.logoutView.isSelected()) {
                success = activity.dataService.publishWeibo(text, activity.uploadedImage, "0", activity);
            }
            else if (activity.dataService.sign(activity.dataService.currentUser().getManagerName(),
                    activity.extras.getString("mission_id"), 1, activity)) {
                success = activity.dataService.publishWeibo(text, activity.uploadedImage, "0", activity);
            }
        }
        else {
            success = activity.dataService.publishWeibo(text, activity.uploadedImage, "0", activity);
        }
        // runOnUiThread lets this method be called from the publishing thread while the result
        // still updates views on the main thread.
        activity.runOnUiThread(new PublishResultUpdater(activity, success));
    }

    /**
     * 图片转码为Base64编码字符串
     * 
     * @param bitmap
     *            图片
     * @return 编码字符串
     */
    static String encodeBitmap(Bitmap bitmap) {
        String encode = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100; Base64.DEFAULT inserts line breaks in the output, and the method
        // returns null if encoding throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        try {
            encode = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return encode;
    }

    /**
     * 打开项目列表
     */
    public final void openProjectList() {
        Intent intent = new Intent(this, MyProjectListActivity.class);
        // Sends the current text and uploadedImage to the project list under request code 2.
        intent.putExtra("content", contentEdit.getText().toString());
        intent.putExtra("picOriginal", uploadedImage);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; a cancelled pick or capture leaves all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
            // 检测新浪微博授权
                case 1:
                    // The sync toggle is turned back off unless the user's bind type is 1.
                    if (dataService.currentUser().getWeiboBindType() != 1) {
                        weiboSyncView.setSelected(false);
                    }
                    break;

                case 2:
                    extras = data.getExtras();
                    // No extras means no project, so both toggles are cleared and publish will not
                    // sign.
                    if (extras == null) {
                        logoutView.setSelected(false);
                        loginView.setSelected(false);
                    }
                    else {
                        // Not cancelable, so it stays until the location check finishes and closes
                        // it.
                        showWaitDialog(getString(R.string.submit_dynamic_location_checking), false);

                        // An existing builder is reused, so the address is written into the same
                        // object the checker or receiver fills.
                        locationText = locationText == null ? new StringBuilder() : locationText;
                        subject = extras.getString("subject");
                        // Both strings must be present and numeric; a missing or bad value throws
                        // here.
                        double latitude = Double.parseDouble(extras.getString("latitude"));
                        double longitude = Double.parseDouble(extras.getString("longitude"));
                        // 关联数据的位置信息
                        if (latitude > 0 && longitude > 0) {
                            DistanceChecker checker =
                                    new DistanceChecker(latitude, longitude, new ZoneSignCallback(this),
                                            locationText);
                            dataService.recordLocation(context, checker);
                        }
                        else {
                            if (locationClient == null) {
                                locationClient = new com.baidu.location.LocationClient(context);
                                if (locationOption == null) {
                                    locationOption = new com.baidu.location.LocationClientOption();
                                    locationOption.a();
                                    locationOption.b();
                                    locationOption.setAddrType("all");
                                    locationOption.setCoorType("bd09ll");
                                    locationOption.c();
                                }
                                locationClient.setLocOption(locationOption);
                                locationClient.registerLocationListener(new LocationReceiver(this));
                            }
                            // The first use starts the client; later uses ask a running client for
                            // a new location.
                            if (!locationClient.isStarted()) {
                                locationClient.start();
                            }
                            else {
                                locationClient.requestLocation();
                            }
                        }
                    }
                    break;

                // 获取图片
                case 3:
                    Uri imageUri = data.getData();
                    InputStream stream = null;
                    try {
                        stream = getContentResolver().openInputStream(imageUri);
                        // Decoding a very large image can throw OutOfMemoryError, which shows a
                        // toast and leaves bitmap null.
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e){
                        Toast.makeText(getBaseContext(), "图片超出规定大小!", Toast.LENGTH_SHORT).show();
                    } finally {
                        try {
                            if (stream != null) {
                                // The stream is closed in finally, whether decoding worked or
                                // failed.
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bitmap != null) {
                        showImage(bitmap);
                    }
                    break;

                // 获取拍照的图片
                case 4:
                    try {
                        Bundle bundle = data.getExtras();
                        // The camera result is read from the "data" extra; any exception, such as
                        // a missing bundle, shows a toast instead.
                        bitmap = (Bitmap) bundle.get("data");
                        if (bitmap != null) {
                            showImage(bitmap);
                        }
                    }
                    catch (Exception ex) {
                        Toast.makeText(getBaseContext(), "拍摄的图片过大,请选择其他方式上传!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                finish();
                break;

            case R.id.top_btn_right:
                confirmLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                dialogTitleView.setText("发表心情");
                // Empty text shows a toast and no dialog; otherwise the warning names a sign-in, a
                // sign-out or a plain post.
                if (contentEdit.getText().toString().length() > 0) {
                    if (loginView.isSelected()) {
                        dialogWarnView.setText("您确定发送上岗签到微博?");
                    }
                    else if (logoutView.isSelected()) {
                        dialogWarnView.setText("您确定发送离岗签出微博?");
                    }
                    else {
                        dialogWarnView.setText("您确定要发表该微博吗?");
                    }

                    optionsDialog.show();
                }
                else {
                    Toast.makeText(getBaseContext(), "不能发表空心情", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.weibo_image_del:
                showImage(null);
                break;

            case R.id.mzwb_iv_image:
                confirmLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                dialogTitleView.setText("选择图片");
                optionsDialog.show();
                break;

            case R.id.mzwb_iv_weibo:
                // Turning sync on with a bind type other than 1 starts an AuthCheckThread behind a
                // wait dialog; with type 1 it only shows a tip.
                weiboSyncView.setSelected(!weiboSyncView.isSelected());
                if (weiboSyncView.isSelected()) {
                    if (dataService.currentUser().getWeiboBindType() != 1) {
                        showWaitDialog(getString(R.string.get_auth), false);
                        AuthCheckThread task = new AuthCheckThread(this);
                        task.start();
                    }
                    else {
                        Toast.makeText(this, getString(R.string.weibo_sync_sina_tip), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.mzwb_iv_vt:
                if (vtChosen) {
                    vtView.setImageResource(R.drawable.mzwb_iv_vt_normal);
                }
                else {
                    vtView.setImageResource(R.drawable.mzwb_iv_vt_chosen);
                }
                vtChosen = !vtChosen;
                break;

            case R.id.mzwb_iv_login:
                // Login and logout are mutually exclusive; each toggle clears the text, and
                // turning one on opens the project list.
                loginView.setSelected(!loginView.isSelected());
                contentEdit.setText(null);
                if (loginView.isSelected()) {
                    logoutView.setSelected(false);
                    Toast.makeText(this, getString(R.string.weibo_login_tip), Toast.LENGTH_SHORT).show();
                    openProjectList();
                }
                break;

            case R.id.mzwb_iv_logout:
                logoutView.setSelected(!logoutView.isSelected());
                contentEdit.setText(null);
                if (logoutView.isSelected()) {
                    loginView.setSelected(false);
                    Toast.makeText(this, getString(R.string.weibo_logout_tip), Toast.LENGTH_SHORT).show();
                    openProjectList();
                }
                break;

            case R.id.dlt_btn_ok:
                optionsDialog.dismiss();
                // This local content is the typed text; uploadedImage still holds the uploaded
                // image for publish().
                String content = contentEdit.getText().toString();
                // This wait dialog is cancelable, so the user can stop publishing through
                // PublishCancelListener; publishTask keeps the running task.
                showWaitDialog(getString(R.string.submit_dynamic_wait), true);
                publishTask = new WeiboPublishTask(this, content);
                publishTask.start();
                break;

            case R.id.dlt_btn_cancel:
                optionsDialog.dismiss();
                break;

            case R.id.dialog_select_form_content:
                optionsDialog.dismiss();
                Intent getContentIntent = new Intent();
                getContentIntent.setType("image/*");
                getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 3 is decoded from the returned content URI in onActivityResult.
                startActivityForResult(getContentIntent, 3);
                break;

            case R.id.dialog_select_form_capture:
                optionsDialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 4 reads the captured bitmap from the result's extras.
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_zone_weibo);

        ((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);
        ((Button) findViewById(R.id.top_btn_right)).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.weibo_create_title));
        ((ImageView) findViewById(R.id.mzwb_iv_image)).setOnClickListener(this);
        weiboSyncView = (ImageView) findViewById(R.id.mzwb_iv_weibo);
        weiboSyncView.setOnClickListener(this);
        vtView = (ImageView) findViewById(R.id.mzwb_iv_vt);
        vtView.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.my_zone_weibo_img);
        imageContent = (RelativeLayout) findViewById(R.id.weibo_img_content);
        imageLoading = (LinearLayout) findViewById(R.id.weibo_img_load);
        ((ImageView) findViewById(R.id.weibo_image_del)).setOnClickListener(this);

        // 初始化确认对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dlt_warn, null);
        confirmLayout = (LinearLayout) view.findViewById(R.id.dialog_comfirm);
        selectLayout = (LinearLayout) view.findViewById(R.id.dialog_select);
        dialogTitleView = (TextView) view.findViewById(R.id.dlt_tv_title);
        dialogWarnView = (TextView) view.findViewById(R.id.dlt_tv_warn);
        // Placeholder text; the publish button sets the real warning before the dialog is shown.
        dialogWarnView.setText("您确定要发表该微博吗？");
        ((Button) view.findViewById(R.id.dlt_btn_ok)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.dlt_btn_cancel)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialog_select_form_content)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialog_select_form_capture)).setOnClickListener(this);
        optionsDialog = new Dialog(this, R.style.ps_dlsc_style);
        optionsDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        loginView = (ImageView) findViewById(R.id.mzwb_iv_login);
        loginView.setOnClickListener(this);
        logoutView = (ImageView) findViewById(R.id.mzwb_iv_logout);
        logoutView.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.editText1);

        // context and dataService are assigned last in onCreate, which runs before any click can
        // reach the handlers that use them.
        context = this;
        dataService = ServiceLocator.getInstance().getService();
    }
}
