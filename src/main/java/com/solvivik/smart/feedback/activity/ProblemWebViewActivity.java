/*
 * Shows a help answer in a WebView, optionally with a panel where the user marks the problem
 * resolved or unresolved and can open the add-feedback screen. init reads the problem id and two
 * flags from the intent and configures the WebView. It then either sends every link tap to
 * WhatsApp on a fixed page, or keeps navigation inside the WebView and loads the FAQ answer page
 * for the id. With the detail flag set, the view model loads the problem detail; its answer
 * replaces the page through loadContent, and its stored solution type marks which vote was already
 * given. A vote goes to submitProblem, and the submit result locks both vote buttons.
 */
package com.solvivik.smart.feedback.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.bean.ProblemDetailBean;
import com.solvivik.smart.feedback.databinding.ActivityProblemWebviewBinding;
import com.solvivik.smart.feedback.viewmodel.ProblemDetailModel;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.PartClickUtil;

@Route(path = "/feedback/ProblemWebViewActivity")
public class ProblemWebViewActivity extends BaseActivity<ActivityProblemWebviewBinding, ProblemDetailModel> implements View.OnClickListener {


    /**
     * Id from the "problemId" extra, 0 when missing; used for the answer URL, the detail load, the
     * hit record and votes.
     */
    private long problemId;

    /**
     * Builds a full page around an HTML fragment: the viewport meta fits the page to the device
     * width and blocks user scaling, and the style shrinks images wider than the screen. A null or
     * empty fragment gives an empty body.
     */
    private String wrapHtml(String htmlContent) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                "<body>" +
                (TextUtils.isEmpty(htmlContent) ? "" : htmlContent) +
                "</body></html>";
    }

    private void initSolvedData(ProblemDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        LgUtil.logInfo("initSolvedData===>" + detailBean.getSolutionType());
        // Only the string "1" counts as resolved; "0" or any other value shows the unresolved
        // vote.
        boolean isResolved = "1".equals(detailBean.getSolutionType());
        if (isResolved) {
            setResolvedState(1);
        } else {
            setResolvedState(0);
        }
    }

    private void onDetailLoaded(ProblemDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Type 2 keeps the answer as given, so an http or https answer is loaded as a page and
        // anything else is rendered as HTML.
        loadContent(2, detailBean.getAnswer());
        // solutionType is the user's earlier vote; without one the vote buttons stay open.
        if (detailBean.getSolutionType() != null) {
            initSolvedData(detailBean);
        }
    }

    private void onSolutionTypeLoaded(String type) {
        if (TextUtils.isEmpty(type)) return;
        // The emitted value is checked only for emptiness; the state comes from parsing the view
        // model's content, and parseInt throws NumberFormatException if that is not an integer
        // string. 1 highlights the resolved vote, any other number the unresolved one.
        int isResolved = Integer.parseInt(mViewModel.getContent());
        setResolvedState(isResolved);
    }

    private void setResolvedState(int isResolved) {
        // Always passes true, so after any call both vote layouts are disabled and the chosen
        // side's text and icon are recolored. Example: 0 recolors unresolvedText and ivUnresolve.
        updateResolveView(binding.resolvedLayout, binding.unresolvedLayout, isResolved == 1 ? binding.resolvedText : binding.unresolvedText, isResolved == 1 ? binding.ivResolve : binding.ivUnresolve, true);
    }

    private void submitSolution(int type) {
        // The vote goes out as "1" or "0"; the screen changes only when getSubmitResult emits.
        mViewModel.submitProblem(problemId,String.valueOf(type));
    }

    private void loadContent(int type, String url) {
        // Type 1 ignores the argument and uses the "url" extra; types 0 and 2 use the argument.
        if (type == 1) {
            url = getIntent().getStringExtra("url");
        }
        // A null or non-http(s) string is treated as markup: the WebView is made transparent,
        // given 18dp side margins and weight 1, then fed the wrapped HTML with no base URL.
        // Example: "<p>Reset</p>" is rendered inline, while an https address is loaded directly.
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            binding.webView.setBackgroundColor(0);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.leftMargin = DpUtils.dp2px(18);
            layoutParam.rightMargin = DpUtils.dp2px(18);
            layoutParam.weight = 1.0f;
            binding.webView.setLayoutParams(layoutParam);

            // Versions 5, 9 and 11 use wrapBodyHtml, which forces white text; other versions use
            // wrapHtml.
            String  content = Constants.versionCode == 5 || Constants.versionCode == 9 || Constants.versionCode == 11 ? wrapBodyHtml(url) : wrapHtml(url);
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            binding.webView.loadUrl(url);
        }
    }

    private void updateResolveView(LinearLayout layoutTrue, LinearLayout layoutFalse, TextView textView, ImageView imageView, boolean isResolved) {
        // When isResolved is true both layouts are disabled so no second vote can be sent; the
        // color is the theme color when true and c_999999 otherwise.
        layoutTrue.setEnabled(!isResolved);
        layoutFalse.setEnabled(!isResolved);
        int color = getResources().getColor(isResolved ? R.color.main_theme_color : R.color.c_999999);
        // Version 11 always uses c_ED6D1E for the text; the icon still gets the computed color.
        if (Constants.versionCode == 11) {
            textView.setTextColor(getResources().getColor(R.color.c_ED6D1E));
        } else {
            textView.setTextColor(color);
        }

        LgUtil.logInfo("isResolved>>>>" + isResolved);
        imageView.setColorFilter(color);
    }

    private void initListener() {
        // Joins prompt and link with one space; coloring starts at the prompt's length and the
        // underline one character later, so the space is not underlined. Example: a 10-character
        // prompt and 6-character link give 17 characters, underlined from 11 to 17.
        String text = getResources().getString(R.string.mf_common_problem_feedback) + " " + getResources().getString(R.string.mf_common_problem_feedback_select);
        Spannable spannable = PartClickUtil.setColorSpan(this, text, R.color.feedback_underline_text_color, getResources().getString(R.string.mf_common_problem_feedback).length(), text.length(), 18);
        UnderlineSpan span = new UnderlineSpan();
        spannable.setSpan(span, getResources().getString(R.string.mf_common_problem_feedback).length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.feedbackText.setText(spannable);
        binding.resolvedLayout.setOnClickListener(this);
        binding.unresolvedLayout.setOnClickListener(this);
        binding.feedbackText.setOnClickListener(this);

        // Registered after init has called loadProblemDetail; as a LiveData observer it still
        // receives the latest value once the activity is active.
        mViewModel.getProblemDetail().observe(this, uiState -> onDetailLoaded(uiState));
        mViewModel.recordHit(problemId);
        mViewModel.getSubmitResult().observe(this, type -> onSolutionTypeLoaded(type));

    }

    @Override
    public ActivityProblemWebviewBinding getBinding(LayoutInflater inflater) {
        return ActivityProblemWebviewBinding.inflate(inflater);
    }

    /**
     * Opens the "url" extra, not the tapped link, in WhatsApp only; any exception, such as the app
     * not being installed, is caught and printed so the page stays open.
     */
    public void openWhatsApp() {
        try {
            String url = getIntent().getStringExtra("url");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        changeAppLanguage();
        // A value of 1 shows the vote panel and loads the detail; anything else hides the panel.
        int problemDetail = getIntent().getIntExtra("problem_detial", 0);
        // A value of 1 switches the page to the WhatsApp mode below.
        int ss_problem = getIntent().getIntExtra(Constant.type, 0);
        problemId = getIntent().getLongExtra("problemId", 0);
        String WEB_URL = "https://h5.faq.example/#/faq-answer?id=";
        // Answer page address: the fixed prefix with the problem id appended, e.g. id 42 ends in
        // "id=42".
        String IT = WEB_URL + problemId;
        if (problemDetail == 1) {
            binding.problemDetailLayout.setVisibility(View.VISIBLE);
            mViewModel.loadProblemDetail(problemId);
            initListener();
        } else {
            binding.problemDetailLayout.setVisibility(View.GONE);
        }
        binding.resolvedText.setText(getResources().getString(R.string.mf_common_problem_resolved));
        binding.unresolvedText.setText(getResources().getString(R.string.mf_common_problem_unresolved));
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        //不允许多窗口
        webSettings.setSupportMultipleWindows(false);
        //触屏获取焦点
        binding.webView.requestFocusFromTouch();
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (ss_problem == 1) {
            // Every link tap, whatever its address, opens WhatsApp instead; returning true stops
            // the WebView from following it.
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openWhatsApp();
                    return true;
                }
            });

            // This mode always shows this fixed page rather than the answer for problemId.
            String smsurl = "https://blog.example/article/details/109317186";
            binding.webView.loadUrl(smsurl);

        } else {
            // Links load in this same WebView instead of being passed to another app.
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Type 0 keeps IT as given, and since it starts with "https:" it is loaded as a page
            // rather than wrapped; a detail answer arriving later replaces it.
            loadContent(0, IT);
        }
    }

    @Override
    public void onClick(View view) {
        // A vote is sent only when its text view is not selected; the feedback text opens the
        // add-feedback route titled with the help string.
        int id = view.getId();
        if (id == R.id.rl_resolved) {
            if (!binding.resolvedText.isSelected()) {
                submitSolution(1);
            }
        } else if (id == R.id.rl_unresolved) {
            if (!binding.unresolvedText.isSelected()) {
                submitSolution(0);
            }
        } else if (id == R.id.tv_feedback) {
            ARouter.getInstance().build("/feedback/AddFeedBack").withString("title", getResources().getString(R.string.help_and_feedback)).navigation();
        }
    }

    /**
     * Same page as wrapHtml, but the content sits in a wrap div whose style forces white text over
     * any inline colors.
     */
    private String wrapBodyHtml(String htmlContent) {
        return "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style> .wrap{ color : #FFFFFF !important;} " +
                " img{max-width: 100%; width:auto; height:auto;border:'5px solid red;'}</style>" +
                "</head>" +
                "<body >" +
                "<div class='wrap'>" +
                (TextUtils.isEmpty(htmlContent) ? "" : htmlContent) +
                "</div>" +
                "</body>" +
                "</html>";
    }

}
