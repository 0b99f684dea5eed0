/*
 * Static Android helpers that check connectivity and installed packages, launch the system
 * installer for an APK file, show a toast built from a custom layout, and delete a file.
 * isMobileConnected builds on getNetworkType; the other helpers stand alone and take the Context
 * they need as an argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.m4399.news.dtcq.R;

import java.io.File;

/**
 * 应用工具类
 */
public class AppUtils {
	/**
	 * 返回网络的类型，如果没有网络，则返回为null
	 * @param context
	 * @return 网络类型
	 * @see ConnectivityManager
	 */
    public static Integer getNetworkType(Context context) {

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Log.d("Utils", "couldn't get connectivity manager");
            return null;
        }

        // With no active network the result is null rather than a type, so callers must check it
        // before unboxing.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            Log.d("Utils", "network is not available");
            return null;
        }

        // The value is one of the ConnectivityManager TYPE_ constants, such as TYPE_MOBILE or
        // TYPE_WIFI.
        return ni.getType();
    }
    /**
     * 当前连接的是否为移动网络
     * @param context
     * @return 是否为移动网络
     */
    public static  boolean isMobileConnected(Context context) {
        Integer type = getNetworkType(context);
        // The null check comes first, so a missing network gives false instead of a
        // NullPointerException when the Integer is unboxed for the comparison.
        return (type != null && type == ConnectivityManager.TYPE_MOBILE);
    }
	
    /**
     * 下载到的APK安装之
     * @param ctx 
     * @param file APK文件
     */
    public static void installApk(Context ctx, File file) {
        // A null or missing file returns quietly and no intent is started.
        if (file == null || !file.exists()) {
            return;
        }

        Uri uri = Uri.fromFile(file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when ctx is not an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        ctx.startActivity(install);

    }

    /**
     * 展示提示
     * 
     * @param context
     * @param msg
     * @param isLongMsg
     */
    public static void showToast(final Context context, final String msg, final boolean isLongMsg) {
        
        // Only runs on the main thread and only for text that is not blank; other calls are
        // dropped without notice. msg must not be null, since trim is called on it.
        if (Looper.myLooper() == Looper.getMainLooper() && !msg.trim().isEmpty()) {
        	Toast toast=null;
        	
        	if(isLongMsg){
        		// The toast gets empty text because the visible text comes from the inflated view
        		// set below.
        		toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        	}else{
        		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        	}
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView textView = (TextView)view.findViewById(R.id.tv_toast_text);
            textView.setText(msg);
            toast.setView(view);
            toast.show();

        }
    }
	

    /**
     * APK是否安装
     * @param packageName 包名
     * @param context
     * @return
     */
    public static boolean isPackageInstalled(String packageName, Context context) {

        try {
            PackageManager pckManager = context.getPackageManager();
            // A null or empty name skips the lookup and falls through to false; an unknown name
            // throws NameNotFoundException, which also ends in false.
            if (!TextUtils.isEmpty(packageName) && pckManager.getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return false;
    }
	
    /**
     * 删除文件，危险！
     * @param file
     * @return 删除成功?
     */
    public static boolean deleteFile(File file) {

        try {
            if(file != null && file.exists()) {
                // The result of delete is not checked, so true comes back whenever no exception is
                // thrown, whether or not the file existed or was removed.
                file.delete();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
