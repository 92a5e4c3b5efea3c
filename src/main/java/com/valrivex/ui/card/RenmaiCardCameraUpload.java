/*
 * Shows the card photo just taken and keeps the running list of captured photo paths. From here
 * the user can shoot the front again, shoot the back, retake, or upload everything. The path list
 * is static, so it carries across the camera and upload screens as they replace each other, and
 * each onCreate appends the incoming fileName. Completing posts every path to the card upload
 * endpoint. A non-empty parsed reply is saved and handed to uploadHandler, which deletes the files
 * and opens the card list. AppUtils.tracing carries the front/back state between screens.
 */
package com.valrivex.ui.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.parser.CardUploadParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RenmaiCardCameraUpload extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives each instance: every visit to this screen adds one path, and only
     * clearCapturedFiles or the retake action remove entries.
     */
    private static List capturedPaths = new ArrayList();
    private Button forehandButton;
    private Button backhandButton;
    private Button retakeButton;
    private Button completeButton;
    private ImageView cameraView;
    private String fileName;
    private TextView cardNumView;
    private List uploadResult = new ArrayList();

    /**
     * Built during field initialisation on the UI thread, so CardUploadHandler runs there.
     */
    public Handler uploadHandler = new CardUploadHandler(this);

    private void initViews() {

        this.forehandButton = (Button) findViewById(R.id.forehand);
        this.backhandButton = (Button) findViewById(R.id.backhand);
        this.retakeButton = (Button) findViewById(R.id.retake_clean);
        this.completeButton = (Button) findViewById(R.id.complete);
        this.cameraView = (ImageView) findViewById(R.id.image_camera_View);
        this.cardNumView = (TextView) findViewById(R.id.card_upload_num);

        Bitmap bitmap = loadBitmap(this.fileName);

        if (bitmap != null) {
            AppUtils.logDebug("TT", "---->\tmCamera_View .setImageBitmap(bitmap);");
            this.cameraView.setImageBitmap(bitmap);
        }
    }

    private void bindListeners() {
        this.forehandButton.setOnClickListener(this);
        this.backhandButton.setOnClickListener(this);
        this.retakeButton.setOnClickListener(this);
        this.completeButton.setOnClickListener(this);
        // tracing is true after a front shot and false after a back shot, so the back button can
        // be tapped only when this screen follows a front shot, with a matching background chosen
        // below.
        this.backhandButton.setClickable(AppUtils.tracing);
        // Puts capturedPaths.size() into the status text; for example, after a front and a back
        // shot it reports 2.
        this.cardNumView.setText(new StringBuilder(String.valueOf("已拍摄" + capturedPaths.size()))
                .append("张名片，上传到云端识别……").toString());
        if (!AppUtils.tracing) {
            this.backhandButton.setBackgroundResource(R.drawable.card_upload_pressed);
            return;
        } else {
            this.backhandButton.setBackgroundResource(R.drawable.card_upload);
            return;
        }
    }

    private void uploadCards() {
        RequestParams request = new RequestParams();
        request.put("token", LoginUserHolder.getCurrentUser().getToken());
        request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

        for (int i = 0; i < capturedPaths.size(); i++) {
            // Every captured path goes under the same "pic" key in capture order, and a null entry
            // is put as null.
            request.put("pic", capturedPaths.get(i) != null ? (String) capturedPaths.get(i) : null);
        }
        sendPostRequest("Card/uploadCardList/", request, RequestType.NAME_CARD_IMAGE);
    }

    public void deleteCapturedAt(int lastIndex) {
        // lastIndex must be a valid index into capturedPaths. Only the file is deleted here; the
        // caller removes the list entry.
        File photo = new File((String) capturedPaths.get(lastIndex));
        if (photo.exists()) {
            photo.delete();
        }
    }

    @Override
    public void onError(int statusCode, RequestType requestType) {
        // On a failed request only the progress is hidden, and the captured files and paths stay
        // in place for another attempt.
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(String response, RequestType requestType) {
        if (requestType.equals(RequestType.NAME_CARD_IMAGE)) {
            System.out.println(response);
            this.uploadResult = CardUploadParser.parseCardUploads(response);
            // An empty parse result closes the progress and leaves the files in place. Only a
            // non-empty result is stored and reported.
            if (this.uploadResult.size() != 0) {
                CardUploadDao.saveCardUploads(this, this.uploadResult);
                this.uploadHandler.sendEmptyMessage(1);
            } else {
                AppUtils.dismissSmallProgress();
            }
        }
    }

    public void clearCapturedFiles() {
        for (int i = 0; i < capturedPaths.size(); i++) {
            File photo = new File((String) capturedPaths.get(i));
            if (photo.exists()) {
                photo.delete();
            }
        }
        capturedPaths.clear();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, RenmaiCardRecActivity.class);
        switch (v.getId()) {
            case R.id.forehand:
                // Front: the camera screen gets no fileName extra, so it builds a new "_z.jpg"
                // path, and tracing true keeps the back button usable when this screen returns.
                AppUtils.tracing = true;
                if (capturedPaths != null) {
                    finish();
                    capturedPaths = StringUtils.copyList(capturedPaths);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                break;
            case R.id.backhand:
                // Back: tracing false disables the back button on the next visit. The front path
                // is renamed for the back side, so "card_z.jpg" becomes "card_f.jpg"; replaceAll
                // changes every "_z" in the path, directories included.
                AppUtils.tracing = false;
                if (capturedPaths != null) {
                    capturedPaths = StringUtils.copyList(capturedPaths);
                }
                if (this.fileName != null) {
                    this.fileName = this.fileName.replaceAll("_z", "_f");
                }
                intent.putExtra("fileName", this.fileName);

                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.retake_clean:
                AppUtils.tracing = true;
                if (capturedPaths != null) {
                    // Retake: the newest photo's file and list entry are dropped before a new
                    // shot. The list must be non-empty here, since index -1 would throw, and
                    // onCreate's add supplies an entry.
                    int lastIndex = capturedPaths.size() - 1;
                    deleteCapturedAt(lastIndex);
                    capturedPaths.remove(lastIndex);
                }

                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.complete:
                AppUtils.tracing = true;
                // The progress stays up until onError, an empty reply, or CardUploadHandler
                // dismisses it.
                AppUtils.showSmallProgress(this, "正在上传中...");
                uploadCards();
                break;
        }
    }

    public static Bitmap loadBitmap(String fileName) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(fileName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // inSampleSize 4 decodes a quarter of each dimension, so 3264x2448 becomes 816x612,
            // one sixteenth of the pixels.
            opts.inSampleSize = 4;
            AppUtils.logDebug("TT", "opts----->" + opts.inSampleSize);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // A missing file returns null, and decodeStream also gives null for data it cannot
            // decode; initViews then leaves the image view unset.
            e.printStackTrace();
            return bitmap;
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_upload);

        Intent intent = getIntent();
        if (intent != null) {
            this.fileName = intent.getStringExtra("fileName");
            // Added before bindListeners so the count it shows includes this photo.
            capturedPaths.add(this.fileName);
        }
        initViews();
        bindListeners();
    }
}
