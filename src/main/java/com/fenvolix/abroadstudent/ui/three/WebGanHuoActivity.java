/*
 * Shows a web page in an AgentWeb view inside the webview layout and lets the user share it. The
 * screen opens either from a deep link, where the page URL is built from the id, or from url,
 * title, image and id extras. Both paths register the "showData" JavaScript object. The share
 * button builds a Umeng web share with the title as its description, the image as its thumbnail
 * and a link made from the base URL, fenxiangurl and the id. onActivityResult forwards results to
 * UMShareAPI.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.BigImageUtil;
import com.fenvolix.abroadstudent.util.Contrat;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyActionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebGanHuoActivity extends BaseActivity {


    @BindView(R.id.acbar)
    MyActionBar acbar;
    @BindView(R.id.webview)
    LinearLayout webview;
    private String url;
    private AgentWeb agentWeb;
    private String title;
    private String image;
    private String id;
    /**
     * Path appended to Contrat.baseurl before the id when building the shared link.
     */
    private String fenxiangurl="urgentApi/getUrgentUserDetails?id=";


    @Override
    protected void init() {
        acbar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        acbar.getRightIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        // A deep link carries id|title|image after the prefix; the title is URL-encoded, and a
        // missing title or image is read as empty.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String dataString = getIntent().getDataString();
            String[] strings = (dataString.replace("avocado://urgentdetails/", "") + "||").split("\\|", -1);
            id = strings[0];
            // The page is loaded from the details path, while the shared link uses fenxiangurl
            // with the same id.
            url = Contrat.baseurl+"urgentApi/getUrgentDetails?id=" + strings[0];
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(webview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ,如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应 ， 这里这样写主要是避免使用隐式T转换
                    .useDefaultIndicator()// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(url);
            //AgentWeb的拓展功能：
            agentWeb.getJsInterfaceHolder().addJavaObject("showData", new storeWebViewJs(agentWeb,this));
            try {
                // Example: "Hi%20there" decodes to "Hi there". UTF-8 is a charset every Java
                // runtime supports, so the catch leaves title null only in theory.
                title = URLDecoder.decode(strings[1], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            image = strings[2];
        } else {
            // Without a link, each field comes from its extra, and a missing extra leaves it null.
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            image = getIntent().getStringExtra("image");
            id = getIntent().getStringExtra("id");
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(webview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ,如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应 ， 这里这样写主要是避免使用隐式T转换
                    .useDefaultIndicator()// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(url);
            //AgentWeb的拓展功能：
            agentWeb.getJsInterfaceHolder().addJavaObject("showData", new storeWebViewJs(agentWeb,this));

        }


    }


    /**
     * JS与android交互
     */
    public class storeWebViewJs {
        private Context context;
        private AgentWeb agent;

        /**
         * Keeps the AgentWeb and the context; jsPicBig uses the context to open the image viewer.
         */
        public storeWebViewJs(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * 浏览大图
         */
        @JavascriptInterface
        public void jsPicBig(String s) {
            // The single URL is wrapped in an array and shown at index 0.
            String[] pictures = {s};
            BigImageUtil.toBigImage(context, 0, pictures);
        }

        /**
         * 传递消息到android（参加）
         */
        @JavascriptInterface
        public void Joincode(String id){
        }

        /**
         * 传递消息到android（详情）
         */
        @JavascriptInterface
        public void LookDetailscode(String id){
        }
    }

    /**
     * 友盟点击分享之后调用的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a successful share gives feedback; start, error and cancel do nothing.
            ToastUtil.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    private static String unicodeToCn(String unicode) {
        /**
         * 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格
         */
        String[] strs = unicode.split("\\\\u");
        String returnStr = "";
        // 由于unicode字符串以 \ u 开头，因此分割出的第一个字符是""。
        for (int i = 1; i < strs.length; i++) {
            returnStr += (char) Integer.valueOf(strs[i], 16).intValue();
        }
        return returnStr;
    }

    /**
     * 分享
     */
    private void share() {
        // The thumbnail comes from image and the description from title, so a screen opened
        // without them shares a link with no thumbnail or description.
        UMImage thumb = new UMImage(this, image);
        UMWeb web = new UMWeb(Contrat.baseurl+fenxiangurl+id);
        web.setTitle("牛油果留学");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(title);//描述

        /**
         * SHARE_MEDIA.SINA //新浪
         * SHARE_MEDIA.QQ//qq好友
         * SHARE_MEDIA.QZONE//qq空间
         * SHARE_MEDIA.WEIXIN //微信
         * SHARE_MEDIA.WEIXIN_CIRCLE //微信朋友圈
         */

        new ShareAction(WebGanHuoActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets Umeng receive the result of the app the user shared through.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

}
