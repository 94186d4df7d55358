package com.miriza.math;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.miriza.babymathlearn.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class IpQueryTask extends AsyncTask<String, Void, String> {

    private final SplashActivity activity;

    IpQueryTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... args) {
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("ip", args[0]);
        inputParams.put("datatype", args[1]);
        inputParams.put("callback", args[2]);

        try {
            String urlName = "https://api.ip138.com/ip/";

            URL url = new URL(urlName);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            //SetHeader
            Map<String, String> header = new HashMap<>();
            header.put("token", args[3]);
            for (String key : header.keySet()) {
                urlConnection.addRequestProperty(key, header.get(key));
            }

            urlConnection.setConnectTimeout(3000);
            urlConnection.setDoInput(true);
            urlConnection.setReadTimeout(3000);
            urlConnection.setRequestMethod("GET");

            byte[] encodedParams = encodeParameters(inputParams, "UTF-8");
            if (encodedParams != null) {
                urlConnection.setDoOutput(true);
                urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                DataOutputStream writer = new DataOutputStream(urlConnection.getOutputStream());
                writer.write(encodedParams);
                writer.close();
            }

            int responseCode;
            responseCode = urlConnection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            } else if (responseCode != HttpURLConnection.HTTP_OK)
                return "" + responseCode;


            InputStream responseStream = null;

            try {
                responseStream = urlConnection.getInputStream();
            } catch (IOException e) {
                responseStream = urlConnection.getErrorStream();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            if (responseStream != null) {
                try {
                    int len;
                    while ((len = responseStream.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }

                    byte[] resultBytes = baos.toByteArray();
                    String resultStr = new String(resultBytes, "utf-8");
                    SplashActivity.bIpResultGood = true;
                    return resultStr;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            return null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        List cityList = new ArrayList();
        cityList.add("深圳");
        cityList.add("广州");
        cityList.add("东莞");
        cityList.add("南京");
        cityList.add("北京");
        cityList.add("重庆");
        cityList.add("香港");
        cityList.add("西安");
        cityList.add("郑州");
        cityList.add("成都");

        boolean isBlackList = false;
        Iterator iterator = cityList.iterator();
        while(iterator.hasNext()){
            String city = (String) iterator.next();
            if(s!=null&&s.contains(city)){
                isBlackList = true;
                break;
            }
        }
        SharedPreferences mPreferences = activity.getSharedPreferences("FirstRunTime", 0);
        if(SplashActivity.bIpResultGood&&s!=null){
            if(!isBlackList){
                SplashActivity.isIpBlocked = false;
                mPreferences.edit().putBoolean("isIpBlocked",SplashActivity.isIpBlocked).apply();
            }
        }
        if (SplashActivity.isIpBlocked) {
            mPreferences.edit().putLong("IPBlockedTime", SplashActivity.firstTimeRun).commit();
        }
        activity.RunAndExit();
    }


    byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        if (params == null || params.size() == 0) {
            return null;
        }

        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

}
