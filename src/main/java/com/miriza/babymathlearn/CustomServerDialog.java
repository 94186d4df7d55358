/*
 * Builds in code a modal terms dialog for SplashActivity. It holds a fixed heading and notice,
 * links to the user agreement and privacy policy pages in the app's assets, an optional children's
 * privacy link, and agree and cancel actions. The constructor lays out the views through
 * initMyLayout, sizes the dialog to three quarters of the screen width, and blocks outside touches
 * and every key. Nothing appears until showDialog is called. Agree calls the activity's RunAndExit
 * and then dismisses; cancel dismisses and finishes the activity; each link opens
 * CommentWebviewActivity with the link text as its title and a page in the app's assets as its
 * url.
 */
package com.miriza.babymathlearn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomServerDialog {
    private LinearLayout parentDialogLayout;
    private LinearLayout secondDialogLayout;
    private LinearLayout ThirdDialogLayout;
    private TextView mTvWenxXin;
    private TextView mContentService;
    private TextView mdianjiButton;
    private TextView mTvfuWu;
    private TextView mYinsi;
    private TextView mChildYinsi;
    private TextView mAgreeView;
    private TextView mCancelView;
    private Context mContext;
    private Dialog mCustomDialog;
    private SplashActivity mParentActivity;

    /**
     * context creates the dialog and views and starts the web pages; container is the activity
     * that agree and cancel act on.
     */
    public CustomServerDialog(Context context, SplashActivity container) {
        // This must be set before initMyLayout runs, because that method calls
        // mParentActivity.isFileExists.
        mParentActivity = container;
        mContext = context;
        mCustomDialog = new Dialog(mContext);
        initMyLayout();
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomDialog.setContentView(parentDialogLayout);
        Window dialogWindow = mCustomDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is in pixels; a 1080-pixel-wide display gives 810.
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(p);
        mCustomDialog.setCanceledOnTouchOutside(false);
        // 屏蔽按键，只能通过同意或取消关闭
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });
    }

    public void initMyLayout() {
        parentDialogLayout = new LinearLayout(mContext);

        // All margins and padding in this layout are raw pixels, not dp.
        LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentDialogLayout.setLayoutParams(myParams);
        parentDialogLayout.setOrientation(LinearLayout.VERTICAL);
        parentDialogLayout.setBackgroundColor(Color.WHITE);


        mTvWenxXin = new TextView(mContext);
        mTvWenxXin.setLayoutParams(myParams);
        mTvWenxXin.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvWenxXin.setText("温馨提示");
        mTvWenxXin.setTextColor(Color.BLACK);
        mTvWenxXin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        mTvWenxXin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        parentDialogLayout.addView(mTvWenxXin);

        secondDialogLayout = new LinearLayout(mContext);
        // This is the same object as myParams, so the 20-pixel top margin also reaches the heading
        // view, which shares that instance.
        LinearLayout.LayoutParams myParams1 = myParams;
        myParams1.setMargins(0, 20, 0, 0);
        secondDialogLayout.setLayoutParams(myParams1);
        secondDialogLayout.setOrientation(LinearLayout.VERTICAL);
        parentDialogLayout.addView(secondDialogLayout);

        mContentService = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(42, 0, 0, 0);
        mContentService.setLayoutParams(params);
        mContentService.setText("为了给用户提供更好的服务保障及更优质的服务，我们将相应的保护条款进行了更新与完善。您必须阅读与接受新的条款与条件，才能继续进行。");
        mContentService.setTextColor(Color.BLACK);
        mContentService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        secondDialogLayout.addView(mContentService);

        mdianjiButton = new TextView(mContext);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(42, 0, 0, 0);
        mdianjiButton.setLayoutParams(params1);
        mdianjiButton.setText("点击同意即表示您已阅读并同意");
        mdianjiButton.setTextColor(Color.BLACK);
        mdianjiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        secondDialogLayout.addView(mdianjiButton);

        // The layout keeps LinearLayout's default horizontal orientation, so the two policy links
        // sit side by side on one row.
        ThirdDialogLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams myParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ThirdDialogLayout.setLayoutParams(myParams2);

        mTvfuWu = new TextView(mContext);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(42, 0, 0, 0);
        mTvfuWu.setLayoutParams(params2);
        mTvfuWu.setText("《用户协议》");
        mTvfuWu.setTextColor(Color.BLUE);
        mTvfuWu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvfuWu.setOnClickListener(new fuWuViewOnclickListener());
        ThirdDialogLayout.addView(mTvfuWu);

        mYinsi = new TextView(mContext);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(42, 0, 0, 0);
        mYinsi.setLayoutParams(params3);
        mYinsi.setText("《隐私政策》");
        mYinsi.setTextColor(Color.BLUE);
        mYinsi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mYinsi.setOnClickListener(new yinsiViewOnclickListener());
        ThirdDialogLayout.addView(mYinsi);

        secondDialogLayout.addView(ThirdDialogLayout);

        // The children's link is built only when this file exists, and mChildYinsi stays null
        // otherwise. Its listener is attached only to that view, so it never reads the field while
        // it is null.
        if (mParentActivity.isFileExists("childPrivacyProtocol.html")) {
            mChildYinsi = new TextView(mContext);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params4.setMargins(42, 0, 0, 0);
            mChildYinsi.setLayoutParams(params4);
            mChildYinsi.setText("《儿童隐私政策》");
            mChildYinsi.setTextColor(Color.BLUE);
            mChildYinsi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mChildYinsi.setOnClickListener(new childYinsiViewOnclickListener());
            secondDialogLayout.addView(mChildYinsi);
        }

        mAgreeView = new TextView(mContext);
        LinearLayout.LayoutParams Okparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Okparams.setMargins(40, 48, 40, 40);
        mAgreeView.setLayoutParams(Okparams);
        mAgreeView.setBackgroundColor(Color.BLUE);
        mAgreeView.setText("同意");
        mAgreeView.setTextColor(Color.WHITE);
        mAgreeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mAgreeView.setGravity(Gravity.CENTER_HORIZONTAL);
        mAgreeView.setPadding(0, 20, 0, 20);
        mAgreeView.setOnClickListener(new AgreeViewOnclickListener());
        parentDialogLayout.addView(mAgreeView);

        mCancelView = new TextView(mContext);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is full width and its own gravity is set to CENTER, so the label is centred
        // inside it.
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        mCancelView.setLayoutParams(cancelParams);
        mCancelView.setText("取消");
        mCancelView.setTextColor(Color.BLUE);
        mCancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mCancelView.setGravity(Gravity.CENTER);
        // The bottom padding of 50 pixels keeps the cancel label off the dialog's lower edge.
        mCancelView.setPadding(0, 0, 0, 50);
        mCancelView.setOnClickListener(new CancelViewOnclickListener());
        parentDialogLayout.addView(mCancelView);
    }

    /**
     * Agree does not itself finish mParentActivity; what happens next is left to RunAndExit, which
     * runs before the dialog is dismissed.
     */
    class AgreeViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mParentActivity.RunAndExit();
            mCustomDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed before the activity finishes, so its window closes while the
     * activity still exists.
     */
    class CancelViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mCustomDialog.dismiss();
            mParentActivity.finish();
        }
    }


    /**
     * The visible link text, 《》 brackets included, is passed as the title; CommentWebviewActivity
     * strips those brackets.
     */
    class fuWuViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, CommentWebviewActivity.class);
            intent.putExtra("title", mTvfuWu.getText().toString());
            intent.putExtra("url", "file:///android_asset/negotiate.html");
            mContext.startActivity(intent);
        }
    }

    class yinsiViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, CommentWebviewActivity.class);
            intent.putExtra("title", mYinsi.getText().toString());
            intent.putExtra("url", "file:///android_asset/privacyProtocol.html");
            mContext.startActivity(intent);
        }
    }

    /**
     * This can only fire when mChildYinsi was created, because the listener is attached to that
     * view alone.
     */
    class childYinsiViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, CommentWebviewActivity.class);
            intent.putExtra("title", mChildYinsi.getText().toString());
            intent.putExtra("url", "file:///android_asset/childPrivacyProtocol.html");
            mContext.startActivity(intent);
        }
    }

    /**
     * The views built in the constructor are reused, so calling this again after a dismiss shows
     * the same dialog and returns it.
     */
    public Dialog showDialog() {
        mCustomDialog.show();
        return mCustomDialog;
    }
}
