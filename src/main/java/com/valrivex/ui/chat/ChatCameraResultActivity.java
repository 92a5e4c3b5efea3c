/*
 * Shows a photo whose file path comes from the launching intent's data Uri, decoded with
 * down-sampling to about screen size, and lets the user drag it with one finger and pinch-zoom it
 * with two. The displayed transform lives in imageMatrix. Each gesture starts from a copy in
 * savedMatrix, together with startPoint, midPoint and oldDist captured when the fingers go down.
 * Every touch event reapplies the matrix, then clamps the zoom and re-centers through
 * initProgressDialog and translateToCenter. onCreate must fill bitmap and displayMetrics before
 * initScale and centerImage run, since both read them, and the save and back buttons are handled
 * by separate listener classes given this activity.
 */
package com.valrivex.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.StorageUtils;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: （拍照结果显示类）
 */
public class ChatCameraResultActivity extends BaseActivity implements
        View.OnTouchListener {
    private Button saveButton;
    private Button backButton;
    ImageView imageView;
    Bitmap bitmap;
    /**
     * Captured at construction for the DensityUtils conversions in translateToCenter.
     */
    private Context context = ChatCameraResultActivity.this;

    float minScale;
    DisplayMetrics displayMetrics;
    Matrix imageMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger zoom. It is set by the down,
     * pointer-down and up cases in onTouch.
     */
    int touchMode = 0;
    PointF startPoint = new PointF();// 开始点
    PointF midPoint = new PointF();// 两点的中间点.
    float oldDist = 1.0f;// 初始的两点间的距离

    /** 两点的距离 **/
    private float spacing(MotionEvent varMe) {
        // Reads the first two pointers only, so it must be called while at least two fingers are
        // down, as in the pointer-down and zoom-move cases.
        float x = varMe.getX(0) - varMe.getX(1);
        float y = varMe.getY(0) - varMe.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /** 两点的中点 **/
    private void midPoint(PointF varPoint, MotionEvent varMe) {
        float x = varMe.getX(0) + varMe.getX(1);
        float y = varMe.getY(0) + varMe.getY(1);
        varPoint.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent varMe) {
        // Masking strips the pointer-index bits, so a second finger's down and up events arrive as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (varMe.getAction() & MotionEvent.ACTION_MASK) {
        // 主点按下
        case MotionEvent.ACTION_DOWN:
            savedMatrix.set(imageMatrix);
            startPoint.set(varMe.getX(), varMe.getY());
            touchMode = 1;
            break;
        // 副点按下
        case MotionEvent.ACTION_POINTER_DOWN:
            // Zoom mode starts only when the fingers are more than 10 pixels apart, so the later
            // ratio newDist / oldDist is never taken over a distance of 10 or less.
            oldDist = spacing(varMe);
            if (spacing(varMe) > 10) {
                savedMatrix.set(imageMatrix);
                midPoint(midPoint, varMe);
                touchMode = 2;
            }
            break;
        // 移动事件
        case MotionEvent.ACTION_MOVE:
            if (touchMode == 1) {
                // Each move rebuilds from savedMatrix using the total offset since touch-down, so
                // offsets do not pile up from event to event.
                imageMatrix.set(savedMatrix);
                imageMatrix.postTranslate(varMe.getX() - startPoint.x,
                        varMe.getY() - startPoint.y);
            } else if (touchMode == 2) {
                float newDist = spacing(varMe);
                if (newDist > 10) {
                    imageMatrix.set(savedMatrix);
                    // The scale is relative to the pinch start. Fingers 100 px apart spreading to
                    // 150 px give 1.5, applied to the saved matrix around the midpoint taken when
                    // the second finger went down.
                    float scale = newDist / oldDist;
                    imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
            }
            break;
        // 副点抬起
        case MotionEvent.ACTION_POINTER_UP:
        // 最后一个点抬起
        case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. A finger still down does not resume dragging
            // until a new ACTION_DOWN.
            touchMode = 0;
            break;
        }

        imageView.setImageMatrix(imageMatrix);
        // Clamps and re-centers after every event, plain drags included, so a drag that opens a
        // gap at an edge is pulled back.
        initProgressDialog();

        return true;
    }

    private void initProgressDialog() {
        float[] matrixValues = new float[9];
        // getValues fills the 3x3 matrix in row order. MSCALE_X stands for the whole zoom here
        // because every scale this class applies is uniform.
        imageMatrix.getValues(matrixValues);

        if (touchMode == 2) {
            // 缩放的结果.
            if (matrixValues[Matrix.MSCALE_X] < minScale) {
                // Below minScale the matrix is reset to a pure scale, which drops the translation;
                // centerImage below then positions the image again.
                imageMatrix.setScale(minScale, minScale);
            }

            // Above 4x the pinch is undone back to the matrix saved when the second finger went
            // down.
            if (matrixValues[Matrix.MSCALE_X] > 4f) {
                imageMatrix.set(savedMatrix);
            }

        }
        centerImage();
    }

    /**
     * 初始化图像的缩放，使图片可以完整的显示在框内
     */
    private void initScale() {
        // minScale is the largest uniform scale at which the whole bitmap fits the screen: a
        // 2160x2880 bitmap on a 1080x1920 screen gives min(0.5, 0.667) = 0.5. It is applied only
        // when below 1, so images that already fit keep their natural size. For those images
        // minScale is above 1 and still acts as the zoom floor.
        float scaleWidth = (float) displayMetrics.widthPixels
                / (float) bitmap.getWidth();
        float scaleHigh = (float) displayMetrics.heightPixels
                / (float) bitmap.getHeight();
        minScale = Math.min(scaleWidth, scaleHigh);

        if (minScale < 1) {
            imageMatrix.postScale(minScale, minScale);
        }
    }

    private void centerImage() {
        translateToCenter(true, true);
    }

    protected void translateToCenter(boolean varCenterHorizontal,
                                     boolean varCenterVertical) {
        // Works on a copy so the bitmap's on-screen bounds under the current transform can be
        // measured without changing imageMatrix.
        Matrix varMatrix = new Matrix();
        varMatrix.set(imageMatrix);
        RectF varRect = new RectF(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        varMatrix.mapRect(varRect);

        // 更改图片位置
        float deltaX = 0, deltaY = 0;
        float imageHeight = varRect.height();
        float imageWidth = varRect.width();

        if (varCenterVertical) {
            int varScreenHeight = displayMetrics.heightPixels;
            if (imageHeight < varScreenHeight) {
                AppUtils.logDebug("TT", "--rect.top-" + varRect.top);
                // An image shorter than the screen is centered in the screen height minus 90dp and
                // then moved a further 12dp up. Taller images only have a gap at the top or bottom
                // closed.
                deltaY = (varScreenHeight - DensityUtils.dpToPx(context, 90f) - imageHeight) / 2
                        - DensityUtils.dpToPx(context, 12f) - varRect.top;
            } else if (varRect.top > 0) {
                deltaY = -varRect.top;
            } else if (varRect.bottom < varScreenHeight) {
                // Closes a gap below the image by aligning its bottom with the ImageView's height.
                deltaY = imageView.getHeight() - varRect.bottom;
            }
        }

        if (varCenterHorizontal) {
            int varScreenWidth = displayMetrics.widthPixels;
            if (imageWidth < varScreenWidth) {
                // Example: on a screen 1080 wide, an image 540 wide at left 100 gives deltaX = 270
                // - 100 = 170, which moves its left edge to 270.
                deltaX = (varScreenWidth - imageWidth) / 2 - varRect.left;
            } else if (varRect.left > 0) {
                deltaX = -varRect.left;
            } else if (varRect.right < varScreenWidth) {
                deltaX = varScreenWidth - varRect.right;
            }
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public void onError(int errorCode, RequestType action) {
    }

    @Override
    public void onResponse(String result, RequestType action) {
    }

    @Override
    public void onResponseWithData(String result, RequestType action, Object data) {
        // For an image upload response, the MsgEntity passed as data takes the returned "url" as
        // its content only when "result" is "1". A null result or unparsable JSON leaves the
        // entity unchanged.
        if (action.equals(RequestType.CHAT_IMAGE)) {
            MsgEntity entity = (MsgEntity) data;
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    System.out.println("jsonObject.optString="
                            + jsonObject.optString("url"));
                    if (("1").equals(jsonObject.optString("result"))) {
                        entity.setContent(jsonObject.optString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Message msg1 = new Message();
            msg1.what = 1;
            msg1.obj = entity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_pic_view);

        backButton = (Button) findViewById(R.id.photo_back);
        imageView = (ImageView) findViewById(R.id.imag);
        saveButton = (Button) findViewById(R.id.photo_over);
        BitmapFactory.Options options;
        // Decodes twice. The first pass, with inJustDecodeBounds, reads only the dimensions.
        // calculateInSampleSize combines them with the screen size to pick a sample factor, and
        // the second pass decodes the reduced pixels.
        try {
            Intent varIntent = getIntent();
            Uri uri = varIntent.getData();
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(uri.getPath(), options);
            int ScreenWidth = StorageUtils.getScreenWidth(this);
            int ScreenHeight = StorageUtils.getScreenHeight(this);
            options.inSampleSize = StorageUtils.calculateInSampleSize(options, ScreenWidth,
                    ScreenHeight);
            AppUtils.logDebug("TT", "ChatCameraResultActivity ---options.inSampleSize---->" + options.inSampleSize);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
            AppUtils.logDebug("TT", "--bitmap uri---" + uri.getPath());
        } catch (Exception e) {
            // Any failure, such as an intent without a data Uri, is only logged and leaves bitmap
            // null.
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this);
        // Display metrics are read only after decoding, but before initScale and centerImage,
        // which both depend on them.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 缩放到框内及中点
        initScale();
        centerImage();
        imageView.setImageMatrix(imageMatrix);

        saveButton.setOnClickListener(new CameraResultFinishListener(this));
        backButton.setOnClickListener(new CameraResultCloseListener(this));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with a slide-back animation, and the event still goes on to the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
