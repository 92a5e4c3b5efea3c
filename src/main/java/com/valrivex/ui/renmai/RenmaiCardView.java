/*
 * Shows the detail screen for one contact card. onCreate inflates the layout, and
 * initProgressDialog binds the views, reads the "uid" extra into cardUid and calls loadCard.
 * loadCard reparses a locally cached detail for that id if one exists, otherwise it sends a
 * network request, and in both cases it posts message 1 to the handler. fillViews renders the
 * shared cardDetail into the name, position and avatar fields and into two lists of rows. A
 * successful detail reply is cached before message 0 is posted, and a delete reply removes the
 * local card and sets CardListFragment.handlingChanged before message 3 is posted.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.CardDetail;
import com.valrivex.db.bean.RenmaiCardDetail;
import com.valrivex.db.bean.RenmaiCardDetailContact;
import com.valrivex.db.bean.RenmaiCardDetailIntro;
import com.valrivex.db.dao2.CardDetailService;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.CardDetailParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class RenmaiCardView extends BaseActivity {

    /**
     * 名字
     */
    private TextView nameView;
    /**
     * 英文名
     */
    private TextView enNameView;
    /**
     * 职位
     */
    private TextView positionView;
    /**
     * 联系方式布局
     */
    private LinearLayout contactsLayout;
    /**
     * 子项名称
     */
    private TextView itemNameView;
    /**
     * 子项值
     */
    private TextView itemValueView;
    /**
     * 名片详情布局
     */
    private LinearLayout detailLayout;
    /**
     * 子项布局
     */
    private RelativeLayout itemLayout;
    /**
     * 头像
     */
    private ImageView headImage;

    LinearLayout deleteLayout;
    /**
     * 返回按钮
     */
    private Button returnButton;
    /**
     * 加载头像
     */
    private ImageLoader imageLoader;
    /**
     * Id of the card shown. It is read from the "uid" extra and stays 0 when the intent has no
     * extras. It is used both as the local cache key and as the request's "id" parameter.
     */
    private int cardUid;
    /**
     * URL list handed to the gallery. openGallery clears it before each fill, so repeated taps do
     * not pile up entries.
     */
    ArrayList imageUrls = new ArrayList();
    /**
     * Starts as an empty object so fillViews and openGallery can read it before any parse. Each
     * successful parse in loadCard or onResponse replaces it.
     */
    RenmaiCardDetail cardDetail = new RenmaiCardDetail();

    /**
     * 创建一个以后在UI线程执行的输出消息句柄
     */
    public Handler handler = new CardViewHandler(this);

    /**
     * Needs imageLoader, so it can only run after initProgressDialog has created the loader.
     */
    private void loadImage(ImageView imageView, String url) {

        imageLoader.displayImage(url, imageView, false);
    }

    /**
     * The "确定" label is attached as the negative button with DeleteConfirmListener, and "取消" as
     * the positive button with DeleteCancelListener. The labels, not the button roles, match the
     * actions.
     */
    private void showDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("确定要删除人脉么？")
                .setTitle("提醒")
                .setNegativeButton("确定", new DeleteConfirmListener(this))
                .setPositiveButton("取消", new DeleteCancelListener(this));

        builder.create().show();
    }

    @Override
    public void onError(int code, RequestType requestType) {
        // Dismisses any progress dialog before the toast, so a failed request does not leave it
        // showing. This runs for every request type.
        AppUtils.dismissProgressDialog();
        AppUtils.showToastOnLooper(RenmaiCardView.this, "网络错误，请稍后重试");
    }


    @Override
    public void onResponse(String result, RequestType requestType) {
        // Three branches: a card-detail reply, a delete reply, and any other type, which only
        // toasts the message of the current cardDetail.
        if (RequestType.RENMAI_CARD_DETAIL == requestType) {

            if (result != "") {
                if (result.length() > 0) {

                    // Only the first parsed entry is kept. An empty result leaves the previous
                    // cardDetail in place, and that object is what gets checked below.
                    cardDetail = (RenmaiCardDetail) CardDetailParser.parseCardDetail(result).get(0);
                }
            }


            // The raw JSON string, not the parsed object, is stored under cardUid, and only when
            // success is 1 and uid is positive. A later loadCard can then reparse it without a
            // network call. Any other reply posts nothing and leaves the cache as it was.
            if (cardDetail.getSuccess() == 1) {
                if (cardDetail.getUid() > 0) {
                    CardDetail cardDetailTmp = new CardDetail();
                    cardDetailTmp.setId(cardUid);
                    cardDetailTmp.setDetail(result);
                    CardDetailService.saveCardDetail(RenmaiCardView.this, cardDetailTmp);
                    handler.sendEmptyMessage(0);
                }
            }
        } else if (RequestType.RENMAI_USER_MORE_DELETE == requestType) {
            // The local delete and the list flag are set before the progress dialog is dismissed
            // and message 3 is posted.
            RenmaiCardDao.deleteCard(RenmaiCardView.this, cardUid);
            CardListFragment.handlingChanged = true;

            AppUtils.dismissProgressDialog();

            handler.sendEmptyMessage(3);
        } else {
            AppUtils.showToastOnLooper(RenmaiCardView.this, cardDetail.getMessage());
        }
    }


    /**
     * After the base class's showDialog, reloads the card from the cache or the network.
     */
    @Override
    protected void showDialog() {
        super.showDialog();
        loadCard();
    }

    /**
     * Looks up every view and registers this activity as the click listener for the delete row,
     * the return button and the avatar. It then creates the image loader, reads cardUid and loads
     * the card. It must run after setContentView, or findViewById returns nothing to bind.
     */
    public void initProgressDialog() {

        deleteLayout = (LinearLayout) findViewById(R.id.renmai_del_btn);
        deleteLayout.setOnClickListener(this);

        returnButton = (Button) findViewById(R.id.renmai_card_view_return_btn);

        headImage = (ImageView) findViewById(R.id.renmai_card_view_head);
        nameView = (TextView) findViewById(R.id.renmai_card_view_name);
        positionView = (TextView) findViewById(R.id.renmai_card_view_position);
        enNameView = (TextView) findViewById(R.id.renmai_card_view_en_name);
        contactsLayout = (LinearLayout) findViewById(R.id.renmai_card_view_contacts);
        detailLayout = (LinearLayout) findViewById(R.id.renmai_card_view_detail);

        returnButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        imageLoader = new ImageLoader(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, cardUid stays 0 and loadCard still runs with that id.
            cardUid = extras.getInt("uid");
        }
        loadCard();

    }

    /**
     * Opens only when the big front image is not "0". The front image is always first, and the
     * back image is added only when it is non-empty. The gallery therefore gets one or two URLs
     * and starts at position 0.
     */
    public void openGallery() {
        imageUrls.clear();
        if (!cardDetail.getImg_positive_big().equals("0")) {
            Bundle bundle = new Bundle();
            imageUrls.add(cardDetail.getImg_positive_big());
            AppUtils.logDebug("dataArrayCacher.getImg_obverse_big()=============", cardDetail.getImg_obverse_big());
            if (!cardDetail.getImg_obverse_big().equals("")) {
                imageUrls.add(cardDetail.getImg_obverse_big());
            }
            bundle.putStringArrayList("imageUrls", imageUrls);
            bundle.putInt("position", 0);
            AppUtils.startActivityWithBundle(RenmaiCardView.this, CommonGalleryActivity.class, bundle);
            // 左右切换效果
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * 创建数据列表
     */
    public void fillViews() {
        // The avatar is reset to the default drawable before the loader call, so the placeholder
        // shows until the loader replaces it.
        int itemSize = 0;

        headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));


        loadImage(headImage, cardDetail.getImg_positive_big());

        nameView.setText(cardDetail.getUname());
        positionView.setText(cardDetail.getU_position());
        enNameView.setText(cardDetail.getEname());


        // Rebuilds the contact rows from scratch. removeAllViews keeps repeated fillViews calls
        // from stacking duplicate rows.
        itemSize = cardDetail.getRenmaiCardDetailContacts().size();
        contactsLayout.removeAllViews();
        for (int i = 0; i < itemSize; i++) {

            LayoutInflater inflater1 = getLayoutInflater();
            View layout1 = inflater1.inflate(R.layout.mm_renmai_card_view_item, null);

            itemLayout = (RelativeLayout) layout1.findViewById(R.id.mm_renmai_card_view_r);
            itemNameView = (TextView) layout1.findViewById(R.id.mm_renmai_card_view_name);
            itemValueView = (TextView) layout1.findViewById(R.id.mm_renmai_card_view_value);


            itemNameView.setText(((RenmaiCardDetailContact) cardDetail.getRenmaiCardDetailContacts().get(i)).getName());
            itemValueView.setText(((RenmaiCardDetailContact) cardDetail.getRenmaiCardDetailContacts().get(i)).getValue());

            // The background is chosen by position so the rows read as one grouped block. With 3
            // contacts, row 0 gets the first-item style, row 1 the middle style and row 2 the
            // last-item style. A single contact gets the single-item style.
            if (itemSize == 1) {
                itemLayout.setBackgroundResource(R.drawable.preference_single_item);
            } else if (i == 0) {
                itemLayout.setBackgroundResource(R.drawable.preference_first_item);
            } else if (i == itemSize - 1) {
                itemLayout.setBackgroundResource(R.drawable.preference_last_item);
            } else {
                itemLayout.setBackgroundResource(R.drawable.preference_item);
            }
            // The item* fields are reused for every row and, once the loops end, hold the last row
            // built.
            contactsLayout.addView(itemLayout);
        }

        // Same rebuild and positional styling as the contact loop, applied to the intro entries in
        // detailLayout.
        itemSize = cardDetail.getRenmaiCardDetailIntros().size();

        detailLayout.removeAllViews();
        for (int i = 0; i < itemSize; i++) {

            LayoutInflater inflater1 = getLayoutInflater();
            View layout1 = inflater1.inflate(R.layout.mm_renmai_card_view_item, null);

            itemLayout = (RelativeLayout) layout1.findViewById(R.id.mm_renmai_card_view_r);
            itemNameView = (TextView) layout1.findViewById(R.id.mm_renmai_card_view_name);
            itemValueView = (TextView) layout1.findViewById(R.id.mm_renmai_card_view_value);


            itemNameView.setText(((RenmaiCardDetailIntro) cardDetail.getRenmaiCardDetailIntros().get(i)).getName());
            itemValueView.setText(((RenmaiCardDetailIntro) cardDetail.getRenmaiCardDetailIntros().get(i)).getValue());

            if (itemSize == 1) {
                itemLayout.setBackgroundResource(R.drawable.preference_single_item);
            } else if (i == 0) {
                itemLayout.setBackgroundResource(R.drawable.preference_first_item);
            } else if (i == itemSize - 1) {
                itemLayout.setBackgroundResource(R.drawable.preference_last_item);
            } else {
                itemLayout.setBackgroundResource(R.drawable.preference_item);
            }
            detailLayout.addView(itemLayout);
        }


    }


    /**
     * Cache first: a stored detail string is reparsed right away. Otherwise requestCardDetail is
     * sent and cardDetail keeps its previous value for now. Message 1 is posted in both cases
     * without waiting for a network reply.
     */
    public void loadCard() {
        CardDetail cardDetailTmp = new CardDetail();
        cardDetailTmp = CardDetailService.getCardDetail(RenmaiCardView.this, cardUid);

        if (cardDetailTmp != null) {
            cardDetail = (RenmaiCardDetail) CardDetailParser.parseCardDetail(cardDetailTmp.getDetail()).get(0);
        } else {
            requestCardDetail();
        }

        handler.sendEmptyMessage(1);
    }

    /**
     * 请求名片详细信息
     */
    public void requestCardDetail() {


        // Sends the card id with the current user's token and secret. The reply comes back to
        // onResponse as RENMAI_CARD_DETAIL.
        RequestParams params = new RequestParams();
        params.put("id", cardUid);
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        sendGetRequest("Card/getCardDetail/", params, RequestType.RENMAI_CARD_DETAIL);
    }

    @Override
    public void onClick(View v) {
        // The delete row only opens the confirmation dialog; the delete itself runs through that
        // dialog's listener.
        switch (v.getId()) {
            case R.id.renmai_card_view_return_btn:
                finish();
                // 左右切换效果
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.renmai_del_btn:
                showDeleteDialog();
                break;
            case R.id.renmai_card_view_head:
                openGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press of a held key (repeat count 0) and consumes it. Every
        // other key returns false without calling the base implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)

        {

            finish();
            // 左右切换效果
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initProgressDialog, which looks up views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_card_view);
        initProgressDialog();
    }
}
