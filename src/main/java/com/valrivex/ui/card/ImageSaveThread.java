/*
 * Writes the JPEG bytes of a card photo to RenmaiCardRecActivity.savedFilePath off the UI thread.
 * Only after a successful write does it post an empty message to the activity's saveHandler, which
 * then moves on to the upload screen. Null data, unmounted external storage, a directory that
 * cannot be created, or a failed create or write each end the thread after logging, with no
 * message sent. In those cases the camera screen stays where it is.
 */
package com.valrivex.ui.card;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.valrivex.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveThread extends Thread {
    final RenmaiCardRecActivity activity;
    private byte[] imageData;

    public ImageSaveThread(RenmaiCardRecActivity activity, byte[] data) {
        this.activity = activity;
        this.imageData = data;
    }

    @Override
    public void run() {
        if (this.imageData != null) {
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals("mounted")) {
                File savedDir = new File(StorageUtils.getCardDir());
                if (!savedDir.exists() || !savedDir.isDirectory()) {
                    Log.e("NameCardRecActivity", "SD卡——目录不存在时创建");

                    if (savedDir.mkdirs()) {
                        Log.e("NameCardRecActivity", "SD卡——成功创建目录");
                    } else {
                        Log.e("NameCardRecActivity", "SD卡——不能创建目录");
                        return;
                    }
                }
                File file = new File(RenmaiCardRecActivity.savedFilePath);
                boolean createFailed = false;
                try {
                    // createNewFile returns false without throwing when the file already exists,
                    // so a reused path, such as one passed in the fileName extra, is overwritten
                    // by the stream below.
                    file.createNewFile();
                } catch (IOException e) {
                    createFailed = true;
                }
                if (!createFailed) {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        Log.d("NameCardRecActivity", "解码成功");
                        fos.write(this.imageData);
                        // Sent inside the try only after write has returned, so the handler runs
                        // only once the bytes are on disk.
                        this.activity.saveHandler.sendMessage(new Message());
                        return;
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                Log.e("NameCardRecActivity", "创建图片出错, 文件名:" + RenmaiCardRecActivity.savedFilePath);
                return;
            }
            Log.e("NameCardRecActivity", "没有SD卡");
        }
    }
}
