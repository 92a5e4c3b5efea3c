/*
 * Lets the user type a feedback message, optionally attach a photo from the camera or the gallery,
 * and post both to the server. The photo's file path is kept in the static imagePath, so it
 * outlives a single instance. onCreate shows it again, handlePickedImage sets it, sendFeedback
 * sends it as "pic", and both back paths reset it to empty. Photo results reach onActivityResult
 * with request code 1 for the camera and 2 for the gallery. Decoded bitmaps are posted to the
 * Handler rather than set on the view here.
 */
package com.valrivex.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.BitmapHelper;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FeedbackActivity extends BaseActivity {
    Button releaseButton;
    /**
     * Path of the attached photo, empty when there is none; because it is static, each exit path
     * clears it so the next feedback screen starts without an attachment.
     */
    public static String imagePath = "";
    /**
     * Camera output URI set by takePhoto and read by handlePickedImage when the camera returns;
     * static, so it stays set even if this instance is recreated meanwhile.
     */
    public static Uri imageUri;
    ImageButton cameraButton;
    static ImageView feedbackImage;
    String[] dialogItems = {"拍照", "相册"};
    private EditText messageEdit;
    /**
     * Receives the messages posted by onResponse (code 1) and handlePickedImage (code 2 for
     * gallery, 3 for camera, with the bitmap as obj).
     */
    Handler handler = new FeedbackHandler(this);
    DialogInterface.OnClickListener dialogListener = new FeedbackDialogListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logDebugLabeled("long", "onCreate", "onCreate");
        setContentView(R.layout.more_feedback);
        releaseButton = (Button) findViewById(R.id.topic_activity_release);
        releaseButton.setOnClickListener(this);
        messageEdit = (EditText) findViewById(R.id.feedback_message);
        feedbackImage = (ImageView) findViewById(R.id.feedback_img);
        // Shows an attachment already recorded in imagePath: the image is decoded downsampled,
        // then passed with its path through BitmapHelper.rotateImage before display.
        if (!imagePath.equals("")) {
            Bitmap bitmap;
            try {
                bitmap = BitmapHelper.rotateImage(imagePath, AppUtils.decodeSampledBitmap(imagePath));
                feedbackImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cameraButton = (ImageButton) findViewById(R.id.camera);
        messageEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        // Runs after the watcher is attached, so the watcher also sees this initial empty text.
        messageEdit.setText("");
        cameraButton.setOnClickListener(new FeedbackUploadListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop = false;
        // Only the first press of back is handled; auto-repeats and other keys return false,
        // leaving the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            imagePath = "";
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            stop = true;
        }
        return stop;
    }

    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.topic_activity_release) {
            // The progress indicator appears only when online, but the request is sent either way;
            // onError dismisses it.
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.showSmallProgress(this, "正在提交，请稍后...");
            }
            String mess = messageEdit.getText().toString();
            sendFeedback(mess);
        }
    }

    @Override
    public void onResponse(String response, RequestType requestType) {
        // Any reply counts as done; the response body is not inspected.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(int statusCode, RequestType requestType) {
        AppUtils.dismissSmallProgress();
    }

    public void feedback_activity_back(View v) {
        finish();
        imagePath = "";
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // A camera result carries no image data, so a null intent tells handlePickedImage to
            // read the file at imageUri.
            case 1:// 拍照回调
            {
                if (resultCode == RESULT_OK) {
                    handlePickedImage(null);
                }
                break;
            }
            case 2:// 选择照片回调
            {
                // The gallery result is handled whenever data came back, whatever the resultCode.
                if (intent != null) {
                    handlePickedImage(intent);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Posts credentials, system, device and app version, the message text and the current
     * imagePath under "pic", which is empty when nothing is attached. Requires a logged-in user,
     * since getCurrentUser is dereferenced directly.
     */
    private void sendFeedback(String message) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
        requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        requestParams.put("system_version", AppUtils.systemVersionInfo());
        requestParams.put("mobile_version", AppUtils.deviceModel());
        requestParams.put("software_version", AppUtils.appVersionName(this));
        requestParams.put("message", message);

        AppUtils.logDebugLabeled("long", "Tool.getSDKversion()", AppUtils.systemVersionInfo());
        AppUtils.logDebugLabeled("long", "Tool.getMobileVersion()", AppUtils.deviceModel());


        requestParams.put("pic", imagePath);
        sendPostRequest("Account/feedback/", requestParams, RequestType.GETWEIBOLIST);
    }

    /**
     * Dismisses the given dialog and asks the camera app to write its output to a fixed file under
     * external storage, so each capture replaces the previous one; the URI is kept in imageUri for
     * the result.
     */
    void takePhoto(final DialogInterface dialog) {
        dialog.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName = "/renmai/feedback.jpg";// 照片命名
        imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), fileName));
        System.out.println("mytackuri:----" + imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        System.out.println("拍照后的uri：" + imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens an image picker over the external media store; the chosen item's content URI comes
     * back as the intent data with request code 2.
     */
    void pickFromGallery(final DialogInterface dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        System.out
                .println("MediaStore.Images.Media.EXTERNAL_CONTENT_URI:"
                        + MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Throws FileNotFoundException if the path cannot be opened and returns null when
     * BitmapFactory cannot decode the data; the stream is closed in every case.
     */
    private Bitmap decodeFile(String path, BitmapFactory.Options opts) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(new File(path));
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the chosen photo at reduced size, posts it to the handler and records its path in
     * imagePath. A null intent means the camera file at imageUri (message 3). Otherwise the
     * gallery URI is resolved to a file path through the media store DATA column (message 2).
     */
    private void handlePickedImage(Intent intent) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two, so 7 acts as 4: a 4000x3000
        // photo decodes at about 1000x750.
        opts.inSampleSize = 7;// 把原图压缩的短一点
        Bitmap bmp = null;
        String photoPath = "";
        if (intent == null) {
            try {
                System.out.println("mytackuri:" + imageUri);
                System.out.println("mytackuri.getPath():" + imageUri.getPath());
                photoPath = imageUri.getPath();
                bmp = decodeFile(imageUri.getPath(), opts);
                System.out.println("photo:::::" + bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                System.out.println("rrrr:" + e);
            }
            // Posted even when decoding failed, in which case obj is null.
            Message message = new Message();
            message.what = 3;
            message.obj = bmp;
            handler.sendMessage(message);
            // A failed camera decode returns before imagePath is updated, so any earlier
            // attachment path remains.
            if (bmp == null) {
                System.out.println("拍照的photo是null");
                return;
            }
        } else {
            Uri selectedImage = intent.getData();
            Cursor cursor = null;
            try {
                cursor = this.getContentResolver().query(selectedImage,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                System.out.println("mImageCaptureUri：" + photoPath);

                bmp = decodeFile(photoPath, opts);
                Message message = new Message();
                message.what = 2;
                message.obj = bmp;
                handler.sendMessage(message);

            } catch (Exception e) {
                // Any failure in the lookup or decode clears photoPath, so imagePath ends up empty
                // and nothing is attached.
                photoPath = "";
                e.printStackTrace();
                System.out.println("e:" + e);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    System.out
                            .println("data:"
                                    + String.valueOf(bundle
                                    .getParcelable("data")));
                    Bitmap photo = bundle.getParcelable("data");
                }
            } finally {
                // Closed in finally so the cursor is released on both the success and failure
                // paths.
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        AppUtils.logDebugLabeled("long", "localUrl", photoPath);
        // Reached after a decoded camera photo or after any gallery result; this is the value
        // sendFeedback later posts.
        imagePath = photoPath;
    }

}
