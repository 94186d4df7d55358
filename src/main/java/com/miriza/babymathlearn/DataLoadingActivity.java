/*
 * Shows a spinning loading overlay while a background thread copies bundled assets into app
 * storage, then opens GDTADManagerActivity. onCreate builds the overlay first and then starts the
 * worker, which runs four copy steps in a fixed order. Each step first checks isFileExists against
 * the asset root listing and returns at once if its asset is absent. After the last step returns,
 * the UI thread starts the next screen and finishes this one. Finishing leads to onDestroy, which
 * removes the overlay window.
 */
package com.miriza.babymathlearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// 加载资源
public class DataLoadingActivity extends Activity {
	
	/**
	 * Used to add the overlay in InitImageLayout and to remove it in onDestroy.
	 */
	private WindowManager windowManager = null;
	/**
	 * Vertical layout holding the spinning image above the text; it is added as its own window,
	 * not as a child of relative.
	 */
	private LinearLayout parentDialogLayout;
	private TextView mTvWenxXin;

	/// 自定义加载图标
	ImageView loadingImage;
	/**
	 * Transparent full-screen content view; the visible loading UI sits in the overlay window
	 * instead.
	 */
	private RelativeLayout relative;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		InitImageLayout();		
		// Asset reads and XML parsing block, so they run off the UI thread; the next screen starts
		// only after all four calls return.
		new Thread(new Runnable() {
            @Override
            public void run() {
				CopyFilesData("UnityAdsStorage-private-data.json");
				CopyFilesData("UnityAdsStorage-public-data.json");
				CopyMyAppData();
				copyFassetsToSd(); 
				
	            // startActivity and finish must run on the UI thread, so they are posted back from
	            // the worker.
	            runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runMainActivity();
                    }
                });
	        }
		}).start();       
	}
	
	private void runMainActivity() {
        Intent intent = new Intent(this, GDTADManagerActivity.class);
        startActivity(intent);
        finish();
    }

	/**
	 * Copies an asset of the same name into private app storage, truncating any earlier copy, so
	 * it rewrites on every run. The loop writes only the bytes actually read; a 2500-byte asset is
	 * written as 1024, 1024 and 452.
	 */
	void CopyFilesData(String fileName)
	{
		if (isFileExists(fileName)) {	
			FileOutputStream fos1 = null;
			InputStream is = null;
			try {
				  fos1=openFileOutput(fileName,Context.MODE_PRIVATE);   
			      is=this.getAssets().open(fileName); 
			      byte[] buffer = new byte[1024];   
			      int count = 0;   
			      while ((count = is.read(buffer)) > 0) {   
			    	  fos1.write(buffer, 0, count);   
			      }   
			      //这里不要忘记了关闭流
			      fos1.flush();
			      fos1.close();   
			      is.close(); 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// Later launches skip this screen, so a part-written copy would stay; it is removed.
				closeQuietly(fos1, is);
				deleteFile(fileName);
			}
		}		
	}
	
	/**
	 * On any exception a toast shows and the layout stays half built, but onCreate still starts
	 * the copy thread afterwards.
	 */
	void InitImageLayout()
	{
		try 
		{   
			relative = new RelativeLayout(this);
			relative.setBackgroundColor(0); // 透明0，不然的话会挡住画面
			RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(    
					LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);    			
			setContentView(relative,params2);
			windowManager=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
			parentDialogLayout=new LinearLayout(this); 
			
			LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			parentDialogLayout.setLayoutParams(params3);
			parentDialogLayout.setOrientation(LinearLayout.VERTICAL); 
			loadingImage = new ImageView(DataLoadingActivity.this);
			AssetManager manager = this.getAssets();
			InputStream inputStream = manager.open("loadingCircle.png");
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			loadingImage.setImageBitmap(bitmap);
			
			 // Pivots are 0.5 of the view's own width and height, so the image turns about its
			 // centre.
			 RotateAnimation rotate = new RotateAnimation(0f, 359f, 		                  
		                  Animation.RELATIVE_TO_SELF, 0.5f,
		                  Animation.RELATIVE_TO_SELF, 0.5f);
			 rotate.setFillAfter(true);
			 rotate.setDuration(5000);//周期5s
			 rotate.setRepeatCount(-1);    //-1表示设置动画循环播放   
			 rotate.setInterpolator(new LinearInterpolator()); //设置匀速旋转
			 loadingImage.startAnimation(rotate);
			
			parentDialogLayout.addView(loadingImage);
			mTvWenxXin = new TextView(this);	
			mTvWenxXin.setText("首次启动需要加载资源，请稍后。");
			mTvWenxXin.setTextColor(Color.WHITE);
			mTvWenxXin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
			mTvWenxXin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			parentDialogLayout.addView(mTvWenxXin);			
			
			// The overlay window is centred and sized to its content. Because it is not focusable,
			// key events still reach this activity and onKeyDown.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;    
			lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			lp.gravity = Gravity.CENTER;
			lp.x = 0;
			lp.y = 0;     
			lp.format = PixelFormat.TRANSLUCENT;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			windowManager.addView(parentDialogLayout,lp); 
			
		} catch (Exception e) {
			Toast.makeText(this, "DataLoadingActivity.InitImageLayout() Exception:"+e.getMessage(), Toast.LENGTH_LONG).show();
		};	
	}
	
	/**
	 * Only names in the asset root are compared, and only the argument is trimmed. A failure to
	 * list the assets returns false, so an unreadable listing looks the same as a missing file.
	 */
	public boolean isFileExists(String fileName) {
		try {			
			String strAssetFiles[] = this.getAssets().list("");
			for (int i = 0; i < strAssetFiles.length; i++) {
				if (strAssetFiles[i].equals(fileName.trim())) {
					return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}
	
	/**
	 * Returns the installed versionCode, or 0 if the package lookup fails.
	 */
	public static int  getLocalVersion(Context ctx) {  
	     int localVersion = 0;  
	     try {
	         PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()  
	                 .getPackageInfo(ctx.getPackageName(), 0);  
	         localVersion = packageInfo.versionCode;         
	     } catch (PackageManager.NameNotFoundException e) {  
	         e.printStackTrace();  
	     }  
	     return localVersion;
	}	
	
	/**
	 * Parses myUserData.xml and stores each int, float, string and boolean element in the
	 * preference file as name to value. For example, an int element with name level and value 3
	 * becomes putInt("level", 3). This runs on every launch, so it overwrites keys of the same
	 * name.
	 */
	protected void CopyMyAppData()
	{
		InputStream inputStream = null;
		try 
		{
			if ( !isFileExists("myUserData.xml") )
			{				
				return;
			}
			
			String PakageName = this.getPackageName();
			// The preference file is the package name plus ".v2.playerprefs", e.g.
			// com.miriza.babymathlearn.v2.playerprefs.
			String PrefFileName = PakageName + ".v2.playerprefs";

			// Preferences are committed one entry at a time. If a later element fails to parse,
			// the entries before it are already saved.
			SharedPreferences mPreferences = this.getSharedPreferences(PrefFileName, Activity.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			
			inputStream = this.getAssets().open("myUserData.xml");
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 			
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document doc = builder.parse(inputStream); 
			Element root = doc.getDocumentElement(); 

			int it=0;
			
			// getElementsByTagName matches elements at any depth below the root, in document
			// order.
			NodeList nodes = root.getElementsByTagName("int"); 
			Element node;
			for (it=0; it< nodes.getLength(); it++)
			{
				node = (Element)nodes.item(it); 
				mEditor.putInt(node.getAttribute("name"), Integer.parseInt(node.getAttribute("value")));	
				mEditor.commit();
			}
			
			nodes = root.getElementsByTagName("float"); 
			for (it=0; it< nodes.getLength(); it++)
			{
				node = (Element)nodes.item(it); 
			    // Float.parseFloat throws on a malformed value, which ends the whole import;
			    // Integer.parseInt does the same for the int elements above.
			    mEditor.putFloat(node.getAttribute("name"), Float.parseFloat(node.getAttribute("value")));
				mEditor.commit();
			}
			
			nodes = root.getElementsByTagName("string"); 
			for (it=0; it< nodes.getLength(); it++)
			{
				node = (Element)nodes.item(it); 
				// Strings come from the element's text content, while the other three types read
				// the value attribute.
				mEditor.putString(node.getAttribute("name"), node.getTextContent());
				mEditor.commit();
			}
			
			nodes = root.getElementsByTagName("boolean"); 
			for (it=0; it< nodes.getLength(); it++)
			{
				node = (Element)nodes.item(it);  
				// Any value other than "true", ignoring case, is stored as false.
				mEditor.putBoolean(node.getAttribute("name"), Boolean.parseBoolean(node.getAttribute("value")));
				mEditor.commit();
			}

			inputStream.close();
			
		} catch (final Exception e) {
			// This runs on the copy thread, which has no looper, so the toast goes to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(DataLoadingActivity.this,e.getMessage(), Toast.LENGTH_LONG).show();
				}
			});
			closeQuietly(inputStream);
		}
	}
	
	/**
	 * XORs the first length bytes in place, using key[it % key.length]. The key index restarts at
	 * 0 on every call, so each 1024-byte chunk is XORed from the start of the key. The bytes
	 * written therefore depend on how read splits the stream, and applying the same function again
	 * restores the input.
	 */
	private byte[] encodeByte(byte[] source, int length) 
	{
		byte[] key = "1633948827918".getBytes();
		for (int it=0; it< length; it++)
		{
			source[it] ^= key[it%key.length];
		}
		
		return source; 
	}
	
	/**
	 * Copies main.obb into the app's OBB directory under a version-stamped name, and skips the
	 * copy if that file already exists.
	 */
	protected void copyFassetsToSd() 
	{
		if ( !isFileExists("main.obb") )
		{
			return;
		}
		
		// Only the presence of this asset matters; its content is never read. When it exists,
		// every chunk of main.obb is passed through encodeByte before writing.
		boolean bEncode = isFileExists("158935762include.obb");
		
		int mainVersionCode = getLocalVersion(this); 
		// The name carries the version code, so a new build writes a new file, e.g. version 5
		// gives main.5.com.miriza.babymathlearn.obb. If the lookup fails, the code is 0.
		String obbFileName = "main."+mainVersionCode+ "."+ this.getPackageName() +".obb";
		
		File sd = this.getObbDir(); 
		String newFileName = sd.getPath()+"/"+obbFileName; 
	
		File f = new File(newFileName); 
		if ( f.exists() ) 
		{ 
				return;
		} 		
		
		// The OBB directory may not exist yet, and FileOutputStream will not create parent
		// folders.
		if (!sd.exists()) { 
			 sd.mkdirs(); 
		} 
		
		InputStream is = null;
		FileOutputStream os = null;
		try 
		{  
			AssetManager myAssets = this.getAssets();  			 
			is = myAssets.open("main.obb");  	
			os = new FileOutputStream(newFileName); 

			byte[] buffer = new byte[1024]; 
			int count = 0; 
			 
			// Reads until end of stream (-1). count can be less than 1024, so only count bytes are
			// XORed and written.
			while( (count = is.read(buffer)) != -1 ){ 
				if ( bEncode ) {
					os.write(encodeByte(buffer, count), 0, count); 
				}
				else {
					os.write(buffer, 0, count); 
				}
			} 
			 
			os.flush(); 
			os.close(); 
			is.close(); 
		} catch(IOException e) { 
			// A part-written target would pass the exists() check above as copied, so it is removed.
			closeQuietly(os, is);
			f.delete();
		} 
	} 
	
	// Closes what a failed copy left open; a failure to close changes nothing more.
	static void closeQuietly(Closeable... streams) {
		// Null entries are skipped, so a stream that was never opened can be passed as is.
		for (Closeable stream : streams) {
			try {
				if (stream != null) stream.close();
			} catch (IOException e) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading overlay is this screen's window; it goes with the screen.
		if (parentDialogLayout != null && parentDialogLayout.getParent() != null) {
			windowManager.removeView(parentDialogLayout);
		}
	}
	
	/**
	 * Returning true for Back or Home stops the default handling, so Back cannot close this screen
	 * while the copy runs. Every other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(  keyCode == KeyEvent.KEYCODE_BACK || 
				keyCode == KeyEvent.KEYCODE_HOME )
		{
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
}
