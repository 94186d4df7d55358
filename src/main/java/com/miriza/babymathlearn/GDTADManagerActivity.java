package com.miriza.babymathlearn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.MainActivityFree;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.io.IOException;
import java.io.InputStream;

public class GDTADManagerActivity extends MainActivityFree {

    TTAdNative mTTAdNative;
    private WindowManager windowManager = null;
    private static final String TAG = "CSJAdTest";
    private LinearLayout parentDialogLayout = null;
    private long periodTime;
    private Handler InerAdhandler;
    private Runnable runnableLoadAd;
    private Handler SetMyTaskDescriptionHandler;
    private Runnable runnableSetMyTaskDescription;
    Activity selfActivity;
    Handler floatViewHandler ;
    Runnable floatViewRunnable;
    boolean HasRemoveFloatingView = false;

    ImageView privacyImage;
    ImageView childPrivacyImage;
    ImageView feedbackImage;
    ImageView jubaoImage;
    ImageView ageHintImage;

    LinearLayout BlockDialogLayout = null;

    boolean IsSetMyTaskDescription = false;

    boolean bIsInitCSJAd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashActivity.LogInfo("Ad Create");
        super.onCreate(savedInstanceState);

        createFloatingView();
        createBlockFloatingView();
        selfActivity = this;


    }


    private void SetMyTaskDescription2(){

        if (Build.VERSION.SDK_INT > 27) {

            Log.i(TAG, "SetMyTaskDescription");

            ActivityManager.TaskDescription description = new  ActivityManager.TaskDescription("绘画艺术板");
            setTaskDescription(description);

            IsSetMyTaskDescription = true;

        }

    }

    private void SetMyTaskDescription(){


        SetMyTaskDescriptionHandler = new Handler(Looper.getMainLooper());
        runnableSetMyTaskDescription = new Runnable() {
            @Override
            public void run() {

                SetMyTaskDescription2();
                SetMyTaskDescriptionHandler.postDelayed(runnableSetMyTaskDescription,SplashActivity.getCurAdStartTime());
            }
        };

        //设置第一次启动时间
        SetMyTaskDescriptionHandler.postDelayed(runnableSetMyTaskDescription,SplashActivity.getCurAdStartTime());


    }


    private void createFloatingView() {

        floatViewHandler = new Handler();

        floatViewRunnable =  new Runnable() {
            @Override
            public void run() {

                windowManager.removeView(parentDialogLayout);
                HasRemoveFloatingView = true;
            }
        };



        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        parentDialogLayout= new LinearLayout(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentDialogLayout.setLayoutParams(linearParams);
        parentDialogLayout.setOrientation(LinearLayout.VERTICAL);
        //这里是存放图标的

        privacyImage = new ImageView(this);
        InputStream is = null;
        try {
            is = getAssets().open("about.png");
        }catch (Exception e){
            Log.i(TAG,e.getMessage());
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        privacyImage.setImageBitmap(bitmap);
        privacyImage.setOnClickListener(new yinsiViewOnclickListener());

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyImage.setLayoutParams(iconParams);
        parentDialogLayout.addView(privacyImage);

        if(isFileExists("childPrivacyProtocol.html")) {
            childPrivacyImage = new ImageView(this);
            try {
                is = getAssets().open("childAbout.png");
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
            bitmap = BitmapFactory.decodeStream(is);
            childPrivacyImage.setImageBitmap(bitmap);
            childPrivacyImage.setOnClickListener(new childYinsiViewOnclickListener());

            childPrivacyImage.setLayoutParams(iconParams);
            parentDialogLayout.addView(childPrivacyImage);
        }

        feedbackImage = new ImageView(this);
        try {
            is = getAssets().open("feedback.png");
        }catch (Exception e){
            Log.i(TAG,e.getMessage());
        }
        bitmap = BitmapFactory.decodeStream(is);
        feedbackImage.setImageBitmap(bitmap);
        feedbackImage.setOnClickListener(new feedbackViewOnclickListener());

        feedbackImage.setLayoutParams(iconParams);
        parentDialogLayout.addView(feedbackImage);

        if(isFileExists("jubao.png")) {
            jubaoImage = new ImageView(this);
            try {
                is = getAssets().open("jubao.png");
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
            bitmap = BitmapFactory.decodeStream(is);
            jubaoImage.setImageBitmap(bitmap);


            jubaoImage.setLayoutParams(iconParams);
            jubaoImage.setOnClickListener(new jubaoViewOnclickListener());

            parentDialogLayout.addView(jubaoImage);
        }

        if(isFileExists("ageHint.png")) {
            ageHintImage = new ImageView(this);
            try {
                is = getAssets().open("ageHint.png");
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
            bitmap = BitmapFactory.decodeStream(is);
            ageHintImage.setImageBitmap(bitmap);

            ageHintImage.setLayoutParams(iconParams);
            parentDialogLayout.addView(ageHintImage);
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity =Gravity.END| Gravity.CENTER_VERTICAL;
        params.x = 0;
        params.y = 0;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(parentDialogLayout, params);

        floatViewHandler.postDelayed(floatViewRunnable,60*1000);//60s

    }


    class jubaoViewOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {


            final EditText edittext = new EditText(GDTADManagerActivity.this);
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    GDTADManagerActivity.this);
            builder.setTitle("举报").setView(edittext).setNegativeButton(
                    "取消", null);
            builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "已经收到你的举报信息，我们会尽快处理",
                            Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();

        }
    };
    class feedbackViewOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {


            final EditText edittext = new EditText(GDTADManagerActivity.this);
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    GDTADManagerActivity.this);
            builder.setTitle("意见反馈").setView(edittext).setNegativeButton(
                    "取消", null);
            builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();

        }
    };

    class childYinsiViewOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(GDTADManagerActivity.this, CommentWebviewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "file:///android_asset/childPrivacyProtocol.html");
            startActivity(intent);

        }
    };
    class yinsiViewOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(GDTADManagerActivity.this, CommentWebviewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "file:///android_asset/privacyProtocol.html");
            startActivity(intent);

        }
    };


    private void createBlockFloatingView() {

        if(!isFileExists("BlockImage.png")) return;

        BlockDialogLayout= new LinearLayout(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        BlockDialogLayout.setLayoutParams(linearParams);
        BlockDialogLayout.setOrientation(LinearLayout.HORIZONTAL);

        int width = getResources().getDisplayMetrics().widthPixels;// 屏幕宽度


        ImageView randomImage = new ImageView(this);
        InputStream is = null;
        try {
            if(width < 1080) is = getAssets().open("BlockImage1080.png");
            else if(width < 2160) is = getAssets().open("BlockImage.png");
            else is = getAssets().open("BlockImage2160.png");

        }catch (Exception e){
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) is.close();
        } catch (IOException e) {
        }
        randomImage.setImageBitmap(bitmap);

        BlockDialogLayout.addView(randomImage);


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity =Gravity.LEFT| Gravity.TOP;
        params.x = 0;
        params.y = -50;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(BlockDialogLayout, params);
    }

    /**
     * 判断某个文件在Android项目的assets文件夹中是否存在
     * @param fileName 文件名
     */
    public boolean isFileExists(String fileName) {

        try {
            String[] names = getAssets().list("");
            for (int i = 0; i < names.length; i++) {

                if (names[i].equals(fileName.trim())) {
                    return true;
                }
            }

        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("0")
                .appName("APP")
                .useMediation(false)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    private TTCustomController getTTCustomController() {
        return new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }

    void InitCSJAd()
    {

        if(bIsInitCSJAd) return;

        TTAdSdk.init(MyAdsApplication.getAppContext(),buildConfig(MyAdsApplication.getAppContext()));
        //start Sdk
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                bIsInitCSJAd = true;
            }
            @Override
            public void fail(int code, String msg) {

                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

    }

    public void setTimerTask() {

        //第一步以runnable的方式把请求广告包装
        InerAdhandler = new Handler(Looper.getMainLooper());
        periodTime =  1*3*60*1000 ;

        runnableLoadAd = new Runnable() {
            @Override
            public void run() {

                InitCSJAd();

                loadRewardAd(selfActivity);

                Log.i(TAG, "runnableLoadAd");

                InerAdhandler.postDelayed(runnableLoadAd,periodTime);
            }
        };


        //设置第一次启动时间

        Log.i(TAG, "AdStartTime:"+ SplashActivity.getCurAdStartTime());

        InerAdhandler.postDelayed(runnableLoadAd,SplashActivity.getCurAdStartTime());


    }

    private AdSlot buildRewardAdSlot() {
        //激励视频广告槽

                return new AdSlot.Builder()
                        .setCodeId("959041591")//广告位id
                        .setOrientation(TTAdConstant.VERTICAL)//必填，表示期望的视频播放方向：横屏或竖屏
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(false)
                                .build())
                        .build();
    }

    //加载激励视频
    private void loadRewardAd(final Activity act) {
        //创建的AdSlot实例加载广告
        TTAdSdk.getAdManager().createAdNative(act).loadRewardVideoAd(buildRewardAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"Load Error:"+code+" "+message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效提高视频的播放的流程度
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效提高视频的播放的流畅度
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG,"onRewardVideoCached");

                showRewardAd(act,ad);

            }
        });
    }


    //展示激励视频
    private void showRewardAd(Activity activity, TTRewardVideoAd ttRewardVideoAd) {
        if (activity == null) return;
        if (ttRewardVideoAd == null) {

            return;
        }

        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            //广告展示
            @Override
            public void onAdShow() {
                MediationBaseManager mediationManager = ttRewardVideoAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    showEcpm.getEcpm();
                    showEcpm.getSdkName();
                    showEcpm.getSlotId();
                }

            }

            //广告的下载bar点击回调
            @Override
            public void onAdVideoBarClick() {
            }

            //广告关闭
            @Override
            public void onAdClose() {

            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {

            }

            //视频播放出错回调
            @Override
            public void onVideoError() {
                Log.i(TAG,"onRewardVideoCached");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }
        });

        ttRewardVideoAd.showRewardVideoAd(activity);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (InerAdhandler != null && runnableLoadAd != null) {

            InerAdhandler.removeCallbacks(runnableLoadAd);
        }

        if (SetMyTaskDescriptionHandler != null && runnableSetMyTaskDescription != null) {

            SetMyTaskDescriptionHandler.removeCallbacks(runnableSetMyTaskDescription);
        }

        if (floatViewHandler != null && floatViewRunnable != null) {
            floatViewHandler.removeCallbacks(floatViewRunnable);
        }

        if (!HasRemoveFloatingView) {
            windowManager.removeView(parentDialogLayout);
        }
        if (BlockDialogLayout != null) windowManager.removeView(BlockDialogLayout);

    }


    // 设置点击back监听
    // 返回键为KeyEvent.KEYCODE_BACK #4。如果返回值为true,则表示不调用系统处理过程--此实例为不会退出程序
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmAndExit();
        }
        return true;// 不执行父类点击事件
    }


    private void confirmAndExit() {
        new AlertDialog.Builder(this)

                .setMessage("你确定要退出？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }).show();
    }


    private void AddMyButtonListener()
    {

        this.findViewById(R.drawable.abc_ic_menu_cut_mtrl_alpha).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                Log.e("Button2", "通过匿名内部类来实现按钮点击监听");
            }

        });

    }

    private void initWebview(){

    }


    public void ShowToast(String str){

    }

    public void initWebLayout(){

    }


}
