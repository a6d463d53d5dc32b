/*
 * Shows a non-cancelable privacy consent dialog built from a fixed HTML text with two inline
 * links, an agree button and a cancel text. One shared instance and a static field for the open
 * dialog are kept, and any earlier dialog is dismissed before the next is built. getClickAbleHtml
 * and setLinkClickable turn each link in the parsed HTML into a span that opens
 * MiBanAgreementActivity for href user and MiBanClauseActivity otherwise. initWebSetting and the
 * JavaScriptinterface bridge give a WebView the same two destinations, picked by a number the page
 * passes in.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanAgreementActivity;
import com.zalbevan.miban.mychat.activity.MiBanClauseActivity;

public class LoginUserPrivacyTipDialog {

    /**
     * Shared by every call; the button handlers set it back to null after dismissing.
     */
    private static Dialog dialog;

    /**
     * Creates the shared instance on first use; the repeated check inside the lock keeps racing
     * threads from making two.
     */
    public static LoginUserPrivacyTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized ((LoginUserPrivacyTipDialog.class)) {
                if (tipDialog == null) {

                    tipDialog = new LoginUserPrivacyTipDialog();

                }
            }
        }

        return tipDialog;
    }

    public static LoginUserPrivacyTipDialog tipDialog;

    public void showTipDialog(final Activity activity, String title,
                              final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {

        // Dismissal happens only for a live activity; in every case the finally block drops the
        // old dialog from the field, and exceptions from dismiss are ignored.
        try {
            // step 1. 关闭原对话框
            if (activity!=null && !activity.isFinishing() && (dialog!=null) && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }

        // step 2. 创建新对话框
        dialog = new Dialog(activity, R.style.TransparentDialog);
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dlg_login_user_privacy_tip, null);

        TextView ivTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) layout.findViewById(R.id.webview);
        // Html.fromHtml turns each <a href=...> into a URLSpan holding the raw href, user or
        // privacy; the literal newlines collapse to spaces and the <br> tags make the line breaks.
        String text = "<p>我们非常重视隐私和个人信息保护。在您使用的过程中，我们会对您部分个人信息进行收集、使用和共享。\n" +
                "请仔细阅读并理解<a href=user>《用户协议》</a>和<a href=privacy>《隐私条款》</a>，如您同意，请点击“同意并继续”接受我们的服务，感谢您的信任！" +
                "<br>\n" +
                "1、我们及第三方sdk会申请系统设备权限收集设备信息、IP、MAC、IMEI、IMSI、网络信息、ass（安装列表）、日志信息，用于信息推送、数据统计和安全风控，并申请存储权限，用于下载及缓存相关文件。<br>\n" +
                "2、我们会申请位置权限，用于帮助展示你的所在地或丰富信息推荐维度。<br>\n" +
                "3、上述权限以及摄像头、麦克风、相册、存储空间、GPS的敏感权限均不会默认或强制开启收集信息。<br>\n" +
                "4、未经您同意，我们不会从第三方获取、共享或向其提供您的信息。<br>\n" +
                "5、您可以访问、更正、删除个人信息，我们也提供账户注销、投诉方式。</p>";
        tvContent.setText(getClickAbleHtml(activity, Html.fromHtml(text)));
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod also scrolls the text and is what routes taps on it to the
        // ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button btAgree = (Button) layout.findViewById(R.id.btn_agree);
        TextView btCancel = (TextView) layout.findViewById(R.id.tv_cancel);

        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree reports onLeftBtnClick and cancel reports onRightBtnClick, each before the
                // dialog closes.
                if (clickListener != null) {
                    clickListener.onLeftBtnClick();
                }
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightBtnClick();
                }
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });

        dialog.setContentView(layout);
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons close
        // it.
        dialog.setCancelable(false);

        // 设置该视图的长和宽
        int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        int screenHigh = (int) (activity.getResources().getDisplayMetrics().heightPixels *
                0.7);
        // These params exist only after setContentView attaches the view; e.g. a 1080 x 2400
        // screen gives 972 x 1680, with fractions truncated by the int cast.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHigh;
        // 设置对话框在屏幕中央显示 他的起始地址为左上角、我们通过设置这个参数可以让他在其它位置显示
        dialog.getWindow().setGravity(Gravity.CENTER);


        // The caller's listener is installed as is, so dismissal by itself does not clear the
        // field.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // step 4. 展示新的对话框
        if (activity!=null&&!activity.isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Copies the parsed HTML into an editable builder, finds every URLSpan across its whole length
     * and swaps each for a ClickableSpan; with the fixed text that is two links.
     */
    private CharSequence getClickAbleHtml(final Context context, Spanned html) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        // 得到URLSpan的数组
        URLSpan[] urls = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        // 遍历所有链接
        for (URLSpan span : urls) {
            setLinkClickable(context, spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }

    private void setLinkClickable(final Context context, final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // 得到URLSpan的起始下标
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        // 得到URLSpan的结束下标
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);

        // 原URLSpan的标志
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        // The href decides the target: user opens MiBanAgreementActivity and anything else, here
        // privacy, opens MiBanClauseActivity, both started through ActivityUtils.
        String url = urlSpan.getURL();
        // 定义一个ClickableSpan对象
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (url.equals("user")) {
                    ActivityUtils.startActivity(new Intent(context, MiBanAgreementActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(context, MiBanClauseActivity.class));
                }
            }
        };

        // Reuses the original range and flags so the new span covers exactly the link text. The
        // URLSpan itself is removed, so only the new span receives the tap.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Prepares webView to show url: JavaScript and file access on, pinch zoom with hidden
     * controls, single-column layout, the Native bridge registered and the page title mirrored
     * into ivTitle.
     */
    private void initWebSetting(TextView ivTitle, WebView webView, String url, Activity activity) {

        //支持javascript交互
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //自适应屏幕
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // 设置默认支持中文编码
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 设置默认支持中文编码
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 注册供网页调用的原生接口
        webView.addJavascriptInterface(new JavaScriptinterface(activity), "Native");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView web, String title) {
                super.onReceivedTitle(web, title);
                ivTitle.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // 证书错误时取消加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView web,
                                           SslErrorHandler handler, SslError error) {
                // cancel() stops the load instead of going on past the certificate error.
                handler.cancel();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // 在当前WebView中打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each tapped link is loaded by this same view, and returning true tells WebView
                // the app has handled it.
                view.loadUrl(url);
                return true;
            }
        });
        // 加载页面
        webView.loadUrl(url);

    }

    /**
     * Same as the full overload with no dismiss listener.
     */
    public void showTipDialog(final Activity activity, String title, final OnClickListener clickListener) {

        showTipDialog(activity, title, clickListener, null);

    }


    /**
     * onLeftBtnClick fires for the agree button and onRightBtnClick for the cancel text.
     */
    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void pricacyLink(int type) {
            // type 1 opens MiBanAgreementActivity, 2 opens MiBanClauseActivity; any other number
            // does nothing.
            if (type == 1) {
                ActivityUtils.startActivity(new Intent(context, MiBanAgreementActivity.class));
            } else if (type == 2) {
                ActivityUtils.startActivity(new Intent(context, MiBanClauseActivity.class));
            }

        }
    }
}
