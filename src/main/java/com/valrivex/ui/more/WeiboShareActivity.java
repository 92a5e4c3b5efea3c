/*
 * Lets the user link Sina and Tencent Weibo accounts and shows each link state on two buttons. On
 * create, refreshBindButtons reads the bound flags and stored app keys, secrets and redirect URLs
 * from preferences and, if either platform is unlinked, posts one parameter request to the server.
 * Tapping a button starts that platform's authorization: Tencent through an activity whose result
 * arrives in onActivityResult, Sina through WeiboAuthListener. Server replies land in onResponse,
 * which turns the result and request type into a message code and sends it to WeiboShareHandler.
 */
package com.valrivex.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboShareActivity extends  BaseActivity {


    /**
     * Button labels for the two link states, padded with spaces; refreshBindButtons picks one per
     * platform.
     */
    public static String boundText = "  已绑定  ";
    public static String unboundText = "  未绑定  ";
    /**
     * Server paths for postAuthorized: the first fetches the app parameters, the second is used
     * here to upload the Tencent token.
     */
    public static String weiboParamUrl = "Weibo/getWeiboParam/";
    public static String uploadBindUrl = "Weibo/uploadWeiboBind/";

    /**
     * Static, so values outlive one activity instance; loadBindState overwrites each only with a
     * non-blank stored value, and bindSinaWeibo won't start until key and redirect URL are both at
     * least 5 characters after trimming.
     */
    public static String sinaAppKey=null;
    public static String sinaAppSecret=null;
    public static String sinaRedirectUrl=null;

    /**
     * Filled the same way as the Sina values; bindQQWeibo won't start until the redirect URL is at
     * least 5 characters after trimming.
     */
    public static String qqAppKey=null;
    public static String qqAppSecret=null;
    public static String qqRedirectUrl = null;

    /**
     * The two link flags are copied from preferences by loadBindState; paramRequested limits the
     * parameter request to one per activity instance, however often refreshBindButtons runs.
     */
    public boolean sinaBound = false;
    public boolean qqBound = false;
    public boolean paramRequested = false;

    //sina & qq weibo vars
    private static int requestCodeOauth = 11;
    com.d.a.a.a_2 sinaToken = null;
    com.d.a.b_2 sinaAuth = null;
    /**
     * Set from the redirect URL before launching Tencent authorization, then replaced by the
     * object returned in the result intent.
     */
    private com.tencent.weibo.d.a_2 qqToken = null;

    /**
     * Created lazily in loadBindState from the application context, so it is null until
     * refreshBindButtons first runs; putUserInfo and getUserInfo need it set.
     */
    PreferenceUtil userPrefs = null;

    private Button sinaButton =null;
    private Button qqButton =null;

    /**
     * Codes are numbered by pre-incrementing the seed in declaration order: seed 1 gives
     * msgDefault 2, msgFailed 3, msgParamLoaded 4, msgSinaBound 5 and msgQqBound 6. Reordering
     * these lines renumbers them.
     */
    private static int msgCodeSeed = 1;
    private static int msgDefault = ++msgCodeSeed;
    static int msgFailed = ++msgCodeSeed;
    static int msgParamLoaded = ++ msgCodeSeed;
    static  int msgSinaBound = ++msgCodeSeed;
    static int msgQqBound = ++ msgCodeSeed;


    /**
     * Created with the activity, so it is tied to the thread that built it; onResponse sends it
     * one message per reply.
     */
    private Handler handler = new WeiboShareHandler(this);

    /**
     *生成 qqToken 的 Json字符串表示
     * @param  object 腾讯微博授权对象
     * @return token 表示的 json json string
     */
    private static String qqTokenToJson(com.tencent.weibo.d.a_2 object){
        // Built by hand: with a token it holds weibo_platform "qq" plus four quoted fields read
        // from the token's getters; with null it is just "{}". A getter returning null appears as
        // the quoted text null.
        StringBuilder sb = new StringBuilder("");
        sb.append("{");

        if(object!=null){
            String access_token = object.e();
            String openid = object.a();
            String openkey = object.b();
            String expires_id =object.f();
            sb.append("\"").append("weibo_platform").append("\"").append(":")
                    .append("\"").append("qq").append("\"").append(",");
            sb.append("\"").append("access_token").append("\"").append(":")
                    .append("\"").append(access_token).append("\"").append(",");
            sb.append("\"").append("openid").append("\"").append(":")
                    .append("\"").append(openid).append("\"").append(",");
            sb.append("\"").append("openkey").append("\"").append(":")
                    .append("\"").append(openkey).append("\"").append(",");
            sb.append("\"").append("expires_in").append("\"").append(":")
                    .append("\"").append(expires_id).append("\"");
        }

        sb.append("}");
        System.out.println("parseQQWeiboToJSON生成的JSON："+sb.toString());
        return sb.toString();
    }


    void showToast(String ss) { Toast.makeText(this,ss, 2000).show(); }

    /**
     * Writes into the same preference file getUserInfo reads.
     */
    void putUserInfo(String ss, String sss) { userPrefs.setString(ss, sss); }


    /**
     * Every server call here carries the logged-in user's token and auth_token_secret beside the
     * JSON payload, so a current user must exist in LoginUserHolder; onResponse branches on the
     * RequestType passed along.
     */
    void postAuthorized(String json, String url, RequestType reqType){
        RequestParams rp = new RequestParams();

        rp.put("token", LoginUserHolder.getCurrentUser().getToken());
        rp.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

        rp.put("json", json);
        sendPostRequest(url, rp, reqType);
    }

    /**
     *SinaToken => JSON 字符串
     * @param sinaToken 新浪微博访问许可对象 token
     * @return JSON String
     */
    static String sinaTokenToJson(com.d.a.a.a_2 sinaToken){
        String jsonStr="";
        StringBuilder sb = new StringBuilder("");
        sb.append("{");

        // A null token gives "{}", as in qqTokenToJson; otherwise weibo_platform is "sina" and the
        // other fields come from the token.
        if(sinaToken !=null){
            String access_token = sinaToken.b();
            String uid = sinaToken.d();
            long exprires_in = sinaToken.c();
            // Expiry is sent as whole seconds remaining: the token's long value minus the current
            // time in milliseconds, divided by 1000 with truncation. For example, a value
            // 7,200,500 ms ahead of now gives "7200".
            String expiresIn = ""+ (exprires_in- System.currentTimeMillis())/1000;

            sb.append("\"").append("weibo_platform").append("\"").append(":")
                    .append("\"").append("sina").append("\"").append(",");
            sb.append("\"").append("access_token").append("\"").append(":")
                    .append("\"").append(access_token).append("\"").append(",");
            sb.append("\"").append("uid").append("\"").append(":")
                    .append("\"").append(uid).append("\"").append(",");
            sb.append("\"").append("expires_in").append("\"").append(":")
                    .append("\"").append(expiresIn).append("\"");

        }

        sb.append("}");
        System.out.println("parseSinaWeiboToJSON生成的JSON："+sb.toString());
        jsonStr=sb.toString();
        return jsonStr;
    }


    /**
     * 从用户信息文件中获取信息
     * @param name 键名
     * @return 存储的值，没有时为 null
     */
    private String getUserInfo(String name) {
        // Callers test the result with isNotBlank, so a missing key and a blank value are treated
        // alike.
        return userPrefs.getString(name, null);
    }

    /**
     * 字符串非空
     * @param str 字符串
     * @return str 不为空或""
     */
    final boolean isNotBlank(String str) {
        // For example null, "" and "   " give false, while " a " gives true.
        return !(null == str || str.trim().length() <= 0);
    }



    private void init() {
        // Buttons must be found first, since refreshBindButtons skips any button that is still
        // null.
        findButtons();
        refreshBindButtons();
    }

    /**
     * 查找关联授权的两个按钮
     */
    private void findButtons() {
        sinaButton = (Button) findViewById(R.id.button_bind_weibo) ;
        qqButton= (Button) findViewById(R.id.button_bind_qweibo) ;
    }

    /**
     * 刷新关联授权的两个按钮文字
     */
    final void refreshBindButtons() {
        // Reloading first makes the labels follow what is currently in preferences; this call may
        // also post the one-time parameter request.
        loadBindState();
        String text;
        if(sinaButton !=null){
            text = unboundText;
            sinaButton.setBackgroundResource(R.drawable.dianamic_changecard_bt_bg);
            // A linked platform gets boundText and the lsbg background; an unlinked one keeps
            // unboundText and the other drawable.
            if(sinaBound==true){
                text = boundText;
                sinaButton.setBackgroundResource(R.drawable.lsbg);
            }
            sinaButton.setText(text);
        }

        if(qqButton!=null){
            text = unboundText;
            qqButton.setBackgroundResource(R.drawable.dianamic_changecard_bt_bg);
            if(qqBound==true){
                text = boundText;
                qqButton.setBackgroundResource(R.drawable.lsbg);
            }
            qqButton.setText(text);
        }
    }

    /**
     * 读取本地储存的绑定信息，未全部绑定时联网获取微博参数
     */
    private void loadBindState() {

        // Lazy creation lets refreshBindButtons run repeatedly without opening the preference file
        // again.
        if (userPrefs == null) {
            userPrefs = new PreferenceUtil(getApplicationContext(),"renmai_user_infos");
        }

        boolean flag_bind_sina = userPrefs.getSinaBind();
        boolean flag_bind_qq = userPrefs.getQqBind();


        String appkey_sina = getUserInfo("app_key_sina");
        String appsecret_sina =getUserInfo("app_secret_sina");
        String redirurl_sina = getUserInfo("redirect_url_sina");

        String appkey_qq = getUserInfo("app_key_qq");
        String appsecret_qq =getUserInfo("app_secret_qq");
        String redirurl_qq = getUserInfo("redirect_url_qq");


        // Blank stored values never clear a static parameter already set, so a value from an
        // earlier load survives.
        if(isNotBlank(appkey_sina)){
            sinaAppKey = appkey_sina;
        }
        if(isNotBlank(appsecret_sina)){
            sinaAppSecret = appsecret_sina;
        }
        if(isNotBlank(redirurl_sina)){
            sinaRedirectUrl = redirurl_sina;
        }

        if(isNotBlank(appkey_qq)){
            qqAppKey = appkey_qq;
        }
        if(isNotBlank(appsecret_qq)){
            qqAppSecret = appsecret_qq;
        }
        if(isNotBlank(redirurl_qq)){
            qqRedirectUrl= redirurl_qq;
        }


        qqBound = flag_bind_qq;
        sinaBound = flag_bind_sina;

        // The parameter request is skipped only when both platforms are linked; one unlinked
        // platform is enough to fetch parameters for both.
        if(flag_bind_qq == true &&flag_bind_sina ==true){
            System.out.println("flag_qq_bind:"+flag_bind_qq);
            System.out.println("flag_sina_bind:"+flag_bind_sina);
        }else{

            if(paramRequested==false){
                // The flag is raised before posting, so a second refresh in this activity won't
                // post again, whatever the reply.
                paramRequested=true;
                String paramsJSON = buildParamsRequestJson();
                postAuthorized(paramsJSON, weiboParamUrl, RequestType.WEIBO_GET_PARAM);
            }

        }

    }

    /**
     * 生成请求微博参数的 JSON 字符串（各值为空）
     */
    private static String buildParamsRequestJson(){
        // The body lists the six parameter names and the two link-flag names, each with an empty
        // string value.
        StringBuilder sb = new StringBuilder("");
        sb.append("{");

        sb.append("\"").append("app_key_sina").append("\"").append(":").append("\"").append("\"").append(",");
        sb.append("\"").append("app_secret_sina").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("redirect_url_sina").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("app_key_qq").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("app_secret_qq").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("redirect_url_qq").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("flag_bind_weibo_sina").append("\"").append(":").append("\"").append("\"").append(",");

        sb.append("\"").append("flag_bind_weibo_qq").append("\"").append(":").append("\"").append("\"");

        sb.append("}");

        System.out.println("generateWeiboParamsJSON生成的JSON："+sb.toString());
        return sb.toString();
    }




    @Override
    public void onError(int statusCode, RequestType reqType) {

    }

    @Override
    public void onResponse(String jsonString, RequestType reqType) {
        JSONObject jo = null;
        JSONObject result = null;
        boolean success = false;
        Message msg = new Message();
        // msg keeps msgDefault when the JSON can't be parsed, lacks a result or the expected data
        // or info key, or the request type is none of the three handled, and is still sent.
        msg.what=WeiboShareActivity.msgDefault;

        System.out.println("jsonString :\n"+ jsonString);

        try {

            jo = new JSONObject(jsonString);
            String r = jo.getString("result");
            String info = "";
            // Only result "1" counts as success, and then the data object becomes msg.obj; any
            // other value reads the info text instead.
            if ("1".equals(r)) {
                success = true;
                result = jo.getJSONObject("data");
            } else {
                success=false;
                info = jo.getString("info");
            }

            // Parameter failures pass the server's info text on, while the two bind failures
            // replace it with a fixed message naming the platform.
            if(reqType==RequestType.WEIBO_GET_PARAM){
                if(success==true){
                    msg.what =WeiboShareActivity.msgParamLoaded;
                    msg.obj = result;
                }else{
                    msg.what=WeiboShareActivity.msgFailed;
                    msg.obj = info;
                }

            }else if(reqType==RequestType.WEIBO_SINA_BIND){
                if(success==true){
                    msg.what =WeiboShareActivity.msgSinaBound;
                    msg.obj = result;
                }else{
                    msg.what=WeiboShareActivity.msgFailed;
                    msg.obj = "关联新浪微博失败!";
                }
            }else if(reqType==RequestType.WEIBO_QQ_BIND){
                if(success==true){
                    msg.what =WeiboShareActivity.msgQqBound;
                    msg.obj = result;
                }else{
                    msg.what=WeiboShareActivity.msgFailed;
                    msg.obj = "关联腾讯微博失败!";
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent outside the try, so the handler gets a message for every response, including
        // unparsable ones.
        handler.sendMessage(msg);
    }


    //////////////////////////Qq Weibo ////////////////////////////////

    /**
     * 【QQ按钮】关联认证
     */
    public void bindQQWeibo(View view) {

        // A linked platform only gets a toast. Otherwise the stored parameters must be loaded; if
        // the redirect URL is missing or shorter than 5 trimmed characters, the toast says
        // communication is still in progress.
        if (qqBound) {
            Toast.makeText(getApplicationContext(), "已关联腾讯微博", Toast.LENGTH_SHORT).show();
        } else{

            if (qqRedirectUrl != null && qqAppKey != null
                    && qqRedirectUrl.trim().length() >= 5	&& qqAppKey.trim().length() >= 0) {
                // The token goes out as the "oauth" extra, and onActivityResult reads the result
                // back under the same name.
                qqToken = new com.tencent.weibo.d.a_2(qqRedirectUrl);
                qqToken.d(qqAppKey);
                Intent intent = new Intent(this,OAuthV2AuthorizeWebView.class);
                intent.putExtra("oauth", qqToken);
                startActivityForResult(intent, requestCodeOauth);
                com.tencent.weibo.d.b_2.a().a();
            } else {
                Toast.makeText(getApplicationContext(), "网络通讯中,请稍候再试。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //////////////////////////
    //////////////////////////Sina Weibo ////////////////////////////////

    /**
     * 【新浪按钮】关联认证
     */
    public void bindSinaWeibo(View view) {

        if (sinaBound) {
            Toast.makeText(getApplicationContext(), "已关联新浪微博", Toast.LENGTH_SHORT).show();
        } else {

            if (sinaRedirectUrl != null &&sinaAppKey != null &&
                    sinaRedirectUrl.trim().length() >= 5 &&sinaAppKey.trim().length() >= 5) {
                // The outcome goes to WeiboAuthListener, which is given this activity;
                // onActivityResult checks only the Tencent request code.
                sinaAuth = com.d.a.b_2.a(sinaAppKey, sinaRedirectUrl);
                sinaAuth.a(this, new WeiboAuthListener(this));

            } else {
                Toast.makeText(getApplicationContext(), "网络通讯中,请稍候再试。",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only result code 2 with the Tencent request code is handled; any other result is
        // ignored.
        if (requestCode == requestCodeOauth && resultCode == 2) {// 接受授权页的返回值
            qqToken = (com.tencent.weibo.d.a_2) data.getExtras().getSerializable("oauth");
            if (qqToken == null) {
                Toast.makeText(getApplicationContext(), "关联失败",	Toast.LENGTH_SHORT).show();
            } else {
                // Error code 0 uploads the token as JSON with WEIBO_QQ_BIND, and onResponse later
                // turns the reply into msgQqBound or msgFailed; any other code only shows the
                // failure toast.
                int errorCode = qqToken.c();
                switch (errorCode) {
                    case 0: { // errorCode=0表明获取到Access Token
                        //读取token中的OpenID，OpenKey，AccessToken内容
                        Toast.makeText(getApplicationContext(), "正在关联... 请稍候!",Toast.LENGTH_SHORT).show();
                        String tokenStrJson = qqTokenToJson(qqToken);
                        //拼装字符串上传到服务器端
                        postAuthorized(tokenStrJson, uploadBindUrl, RequestType.WEIBO_QQ_BIND);

                    }
                    break;
                    default: {
                        Toast.makeText(getApplicationContext(), "关联失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since findButtons looks the buttons up in it.
        setContentView(R.layout.more_weibo_share);
        init();
    }

    public void weiboShareBack(View view){
        finish();
    }
}
