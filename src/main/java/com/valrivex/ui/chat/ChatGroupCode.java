/*
 * Shows a QR code for a group chat. initViews reads clusterId and clusterName from the intent
 * extras, shows the current user's large avatar and the group name, then calls generateCode.
 * generateCode builds a JSON payload holding the cluster id, renders it with the launcher icon
 * through QrCodeGenerator, and saves it as a PNG under external storage when the path stays inside
 * the target folder. It then displays the code.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.more.QrCodeGenerator;
import com.valrivex.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

/*
 * 群聊二维码
 */
public class ChatGroupCode extends Activity{
	private Button backButton;
	private TextView groupNameText;
	private ImageView groupImage;
	private ImageView codeImage;
	
	/**
	 * Stays empty when the screen is opened without extras.
	 */
	private String clusterId = "";

	// 初始化一些数据变量
	private void initViews() {
		Bundle bundle = getIntent().getExtras(); // 跳转到这个界面时 传递来的 参数 clusterid
		String clusterName = "";
		if (bundle != null) {
			this.clusterId = bundle.getString("clusterId");
			clusterName = bundle.getString("clusterName");
		}
		this.backButton = (Button) this.findViewById(R.id.group_code_back);
		this.groupNameText = (TextView) this.findViewById(R.id.group_name);
		this.groupImage = (ImageView) this.findViewById(R.id.group_image);
		this.codeImage = (ImageView) this.findViewById(R.id.group_code); 
		
		// 显示头像和群聊标题
		ImageLoader imageLoader = new ImageLoader(this);
		imageLoader.display(LoginUserHolder.getCurrentUser().getBigimg(), groupImage, false);
		this.groupNameText.setText(clusterName);

		// 生成二维码
		generateCode();
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(new GroupCodeCloseListener(this));
	}

	// 生成二维码
	private void generateCode() {	
		// The payload carries mark "1" and the cluster id, concatenated directly into the JSON
		// text.
		String barcode = "{\"mark\":\"1\",\"clusterid\":" + "\"" + clusterId
				+ "\"" + ",\"company\":\"www.company.example\"}";
		Resources r = getResources();
		Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.drawable.ic_launcher)).getBitmap();
		Bitmap qrcodeBitmap;
		try {
			qrcodeBitmap = QrCodeGenerator.createQrBitmap(barcode, bmp);
			// 将bitmap 以 renmai/clusterid 名称的形式保存到手机中
			File folder = new File(Environment.getExternalStorageDirectory() + "/renmai/");
			String pngPath = Environment.getExternalStorageDirectory() + "/renmai/" + clusterId + ".png";
			// Canonical paths are compared, so a clusterId such as "../x" resolves outside the
			// folder; the file is then not written, but the code is still displayed.
			if (isInsideFolder(folder, new File(pngPath))) {
				ImageUtils.saveAsPng(qrcodeBitmap, pngPath);
			}
			codeImage.setImageBitmap(qrcodeBitmap); // 显示生成的二维码图片
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
	}

	// 判断文件是否位于指定目录之下
	private static boolean isInsideFolder(File folder, File file) {
		try {
			// Appending the separator stops a sibling folder whose name starts with the same text
			// from passing the prefix test.
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside the folder.
			return false;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_dimension_code);
		initViews();
		bindListeners();
	}

	// 处理返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with a slide animation, then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}

		return super.onKeyDown(keyCode, event);
	}

}
