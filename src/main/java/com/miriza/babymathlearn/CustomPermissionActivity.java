/*
 * An activity that shows a modal dialog with a title and message taken from the intent's "title"
 * and "info" extras, plus a single confirm button. onCreate builds the views in code through
 * initMyLayout and sets them as the dialog content. It sizes the dialog to three quarters of the
 * screen width and blocks outside touches and all keys, so the confirm button is the only way out.
 * The screen is kept on while the activity's window is showing.
 */
package com.miriza.babymathlearn;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class CustomPermissionActivity extends Activity {
    private LinearLayout parentDialogLayout;
    private LinearLayout secondDialogLayout;
    private TextView mTvWenxXin;
    private TextView mContentService;
    private TextView mAgreeView;
    private Dialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCustomDialog = new Dialog(this);
        initMyLayout();
        // Window features must be requested before content is set on the dialog, so this comes
        // before setContentView.
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomDialog.setContentView(parentDialogLayout);
        Window dialogWindow = mCustomDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // getWidth is in pixels, so a display 1080 pixels wide gives a dialog 810 pixels wide.
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(p);
        mCustomDialog.setCanceledOnTouchOutside(false);
        // 屏蔽按键，只能通过确定按钮关闭
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                 @Override
                 public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                     return true;
                 }
        });
        mCustomDialog.show();
    }

    public void initMyLayout() {

        String title = getIntent().getStringExtra("title");
        String contentstring = getIntent().getStringExtra("info");
        parentDialogLayout = new LinearLayout(this);


        // LayoutParams values and the margins and padding below are raw pixels, not dp, so their
        // visible size varies with screen density.
        LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentDialogLayout.setLayoutParams(myParams);
        parentDialogLayout.setOrientation(LinearLayout.VERTICAL);
        parentDialogLayout.setBackgroundColor(Color.WHITE);

        mTvWenxXin = new TextView(this);
        mTvWenxXin.setLayoutParams(myParams);
        mTvWenxXin.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvWenxXin.setText(title);
        mTvWenxXin.setTextColor(Color.BLACK);
        mTvWenxXin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        mTvWenxXin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        parentDialogLayout.addView(mTvWenxXin);

        secondDialogLayout = new LinearLayout(this);
        // myParams1 is the same object as myParams, so this 20-pixel top margin also applies to
        // the title view, which holds that same instance.
        LinearLayout.LayoutParams myParams1 = myParams;
        myParams1.setMargins(0, 20, 0, 0);
        secondDialogLayout.setLayoutParams(myParams1);
        secondDialogLayout.setOrientation(LinearLayout.VERTICAL);
        parentDialogLayout.addView(secondDialogLayout);

        mContentService = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(42, 0, 0, 0);
        mContentService.setLayoutParams(params);
        mContentService.setText(contentstring);
        mContentService.setTextColor(Color.BLACK);
        mContentService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        secondDialogLayout.addView(mContentService);

        mAgreeView = new TextView(this);
        LinearLayout.LayoutParams Okparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Okparams.setMargins(40, 48, 40, 40);
        mAgreeView.setLayoutParams(Okparams);
        mAgreeView.setBackgroundColor(Color.BLUE);
        mAgreeView.setText("确定");
        mAgreeView.setTextColor(Color.WHITE);
        mAgreeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mAgreeView.setGravity(Gravity.CENTER_HORIZONTAL);
        mAgreeView.setPadding(0, 20, 0, 20);
        mAgreeView.setOnClickListener(new AgreeViewOnclickListener());
        parentDialogLayout.addView(mAgreeView);


    }

    /**
     * This listener is the only way to leave the dialog, because outside touches and keys are
     * blocked.
     */
    class AgreeViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears SplashActivity.isOpenPermissionAcivity, dismisses the dialog, then closes this
            // activity.
            SplashActivity.isOpenPermissionAcivity=false;
            // The dialog is dismissed before finish, so its window closes while the activity still
            // exists.
            mCustomDialog.dismiss();
            finish();
        }
    }

    /**
     * Shows again the dialog built in onCreate, for example after it has been dismissed, and
     * returns it to the caller.
     */
    public Dialog showDialog() {
        mCustomDialog.show();
        return mCustomDialog;
    }
}
