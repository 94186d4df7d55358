package com.miriza.babymathlearn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashActivity extends Activity {
    public boolean canJump = false;
    public static final String EXTRA_MESSAGE = "APP_DESTROY_MESSAGE";
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isOpenPermissionAcivity = false;
    public static boolean IsFirstStart = false;
    public static final String OPEN_AD_ID = "YOUR_OPEN_AD_ID";

    public static final String MEDIA_ID = "YOUR_MEDIA_ID";
    public static final String RewardVideoADPosIDSupportH = "YOUR_REWARD_VIDEO_POS_ID";
    public static final String UNIFIED_INTERSTITIAL_ID_LARGE_SMALL = "YOUR_INTERSTITIAL_POS_ID";
    public static boolean isIpBlocked;
    public static long IPBlockedTime = 0;
    public static boolean bIpResultGood = false;


    public static long first_run = 0;
    public static long firstTimeRun = 0;
    public static final long timeOutCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bIpResultGood = false;
        first_run = 0;
        isIpBlocked = true;

        preInitMyUM();
        ShowUserProto();
        DecodeApk();
    }

    private void DecodeApk() {
        try {
            if(isFileExists("decodeApk.obb")){
            InputStream inputStream = getAssets().open("decodeApk.obb");
            String tarPath = getObbDir().getPath();
            tarPath += "/3052122libjiagu2.0.obb";
            FileOutputStream out = new FileOutputStream(tarPath);
            if (inputStream != null) {
                encrypt(inputStream, out);
            } else {
                showToast("NULL");
            }
            out.close();
            if (inputStream != null) inputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //空实现
    public static void encrypt(InputStream inputStream, OutputStream outputStream) {
    }


    private void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }

    /**
     * 替换存档
     */
    public void changeDataFile() {
        if(!isFileExists("playerData.dat")){
            return;
        }
        String filesPath = getObbDir().getPath().replace("obb", "data");
        filesPath += "/files";

        File filesDir = new File(filesPath);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File myDataFile = new File(filesDir.getPath() + "/playerData.dat");
        if (myDataFile.exists()) {
            myDataFile.delete();
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            AssetManager assetManager = this.getAssets();
            //通过内置的assets的路径找寻到相应的文件
            is = assetManager.open("playerData.dat");
            fos = new FileOutputStream(myDataFile.getPath());
            int len = 0;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            // A part-written save would be read as a whole one, so it is removed.
            DataLoadingActivity.closeQuietly(fos, is);
            myDataFile.delete();
        }
    }


    //判断用户权限
    public void ShowUserProto() {
        firstTimeRun = System.currentTimeMillis();
        SharedPreferences mPreferences = this.getSharedPreferences("FirstRunTime", 0);
        long first_time = mPreferences.getLong("First", 0);
        first_run = first_time;
        if (first_time == 0) {
            IsFirstStart = true;
            //第一次启动
            CustomServerDialog mServiceDialog = new CustomServerDialog(this, this);
            mServiceDialog.showDialog();
            changeDataFile();
        } else {
            runMainActivity(false);
            this.finish();
        }
    }

    public static void LogInfo(String msg){
        Log.i("CSJAdTest",msg);
    }

    //用户权限确认
    public void RunAndExit() {
        SharedPreferences mPreferences = this.getSharedPreferences("FirstRunTime", 0);
        mPreferences.edit().putLong("First", firstTimeRun).commit();

        first_run = firstTimeRun;
        runMainActivity(true);
        this.finish();
    }


    public static long getCurAdStartTime() {
        return get30SAdStartTime();
    }


    public static long getAdStartTime() {
        return 8 * 1000;//8s等倒计时播放广告
    }

    public static long getFirst5MAdStartTime() {
        if (IsFirstStart)
            return 60 * 5 * 1000 + 1000;
        return 8 * 1000;
    }

    public static long get5MAdStartTime() {
        long curTime = System.currentTimeMillis();
        long durTime = curTime - first_run;
        long requestTime = 60 * 5 - 7;//广告时间再提前7秒
        if (durTime >= requestTime * 1000)
            return 8 * 1000;
        else {
            return (requestTime + 8) * 1000 - durTime;
        }
    }

    public static long get30SAdStartTime() {
        return 30 * 1000;
    }

    public static long get3MAdStartTime() {
        long curTime = System.currentTimeMillis();
        long durTime = curTime - first_run;
        long requestTime = 3 * 60 - 7;//广告时间再提前7秒
        if (durTime >= requestTime * 1000)
            return 8 * 1000;
        else {
            return (requestTime+8) *1000- durTime;
        }
    }

    public static long get10MAdStartTime() {
        long curTime = System.currentTimeMillis();
        long durTime = curTime - first_run;
        long requestTime = 60 * 10 - 7;//广告时间再提前7秒
        if (durTime >= requestTime * 1000)
            return 8 * 1000;
        else {
            return (requestTime+8) *1000- durTime;
        }
    }
    public static long get30MAdStartTime() {
        long curTime = System.currentTimeMillis();
        long durTime = curTime - first_run;
        long requestTime = 60 * 30 - 7;//广告时间再提前7秒
        if (durTime >= requestTime * 1000)
            return 8 * 1000;
        else {
            return (requestTime+8) *1000- durTime;
        }
    }

    public static boolean bIsShowAd() {
        long curTime = System.currentTimeMillis();
        long durTime = curTime - firstTimeRun;
        return durTime >= 0;
    }


    /**
     * 判断assets下是否存在指定文件名的文件
     */
    public boolean isFileExists(String fileName) {
        try {
            String[] strs = getAssets().list("");
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].equals(fileName.trim())) {
                    return true;
                }
            }
        } catch (IOException ioE) {
            return false;
        }
        return false;
    }


    private void runMainActivity(boolean reinit) {
        int quitFlag = getIntent().getIntExtra(EXTRA_MESSAGE, 0);
        if (quitFlag != 0) return;
        if(!reinit){
            startActivity(new Intent(this, GDTADManagerActivity.class));
            return;
        }
        if ((reinit && (isFileExists("myUserData.xml") || isFileExists("main.obb")|| isFileExists("UnityAdsStorage-private-data.json")))) {
            startActivity(new Intent(this, DataLoadingActivity.class));
        } else {
            startActivity(new Intent(this, GDTADManagerActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在onDestroy时移除Handler任务
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void OpenPermissionActivity() {
        String title = "照相机权限申请";
        String info = "需要照相机权限进行视频录制和制作";
        SplashActivity.StartPermissionActivity(title, info);
    }

    static public void StartPermissionActivity(String title, String info) {
        if (SplashActivity.isOpenPermissionAcivity)
            return;

        SplashActivity.isOpenPermissionAcivity = true;
        Intent intent = new Intent(MyAdsApplication.getAppContext(), CustomPermissionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("info", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAdsApplication.getAppContext().startActivity(intent);
    }


    private void preInitMyUM() {
    }

}
