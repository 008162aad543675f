/*
 * Drives an in-app upgrade. checkUpdate compares the configured target version with the installed
 * versionName, updateVersion asks the user, and on confirmation downFile either installs an APK
 * already on disk or enqueues a DownloadManager request into the app's external files directory.
 * The inner receiver, registered in the constructor, waits for the download-complete broadcast,
 * renames the file to add ".apk" and calls installApk. installApk checks the archive's package
 * name and signatures against the running app before it starts the installer and ends the process.
 * The file name is m_appName plus m_version, both read in checkUpdate, so checkUpdate must run
 * before updateVersion.
 */
package com.jalnorex.zcommon.upgrade;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.cfg.SysCfg;
import com.jalnorex.zcommon.pub.ApplicationBase;

import java.io.File;
import java.util.Arrays;

/**
 * 版本升级控制类
 * 适用于软件项目中有从服务器升级版本的需求触发  
 */
public class VersionUpdate {
	
	private ActivityBase  m_Activity=null;          //Activity
	private ApplicationBase m_Application=null;     //Application
	
	private SysCfg m_Syscfg=null;                   //数据缓存
	private String m_version="";                    //版本号 
	private String m_appName="";                    //应用名
	private ProgressDialog m_updateDlg=null;        //下载进度对话框

	private DownLoadCompleteReceiver m_downLoadCompleteReceiver ; // 广播接受者，接收下载状态 
	/**
	 * Stays 0 until the dialog is answered, becomes 1 when the user confirms the download and 2
	 * when the user picks later; callers read it through getUpdateFlag.
	 */
	private int m_iUpdateFlag;                      //更新应用对话框的点击状态                

	
	/**
	 * @param pActivity  Activity
	 */
	public VersionUpdate(ActivityBase pActivity) {
		
		//更新Activity引用
		m_Activity = pActivity;
		// The cast requires the activity's application to be an ApplicationBase, or the
		// constructor throws ClassCastException.
		m_Application = (ApplicationBase)m_Activity.getApplication();
		//更新Syscfg
		m_Syscfg = m_Application.getSysCfg();
		m_iUpdateFlag = 0;

		// 注册接收下载状态  
		m_downLoadCompleteReceiver = new DownLoadCompleteReceiver();
		// The receiver is registered once here. It is released either by checkUpdate when no
		// update is offered, when the user chooses to update later, or after a completed download. Android throws if a receiver is
		// unregistered twice.
		m_Activity.registerReceiver(m_downLoadCompleteReceiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
	}
	
	//检测应用版本是否需要更新
	public boolean checkUpdate(){
		
		// Returns true only when the configured version is newer; in each branch that offers no
		// update, the receiver is unregistered.
		boolean bUpdate = false;
		int ver1 = 0;  //版本号
		int ver2 = 0;  
		String[] strs1 = null; //更新版本
		String[] strs2 = null; //当前版本
		
		try {
			//从配置文件中获取版本号 、应用名信息
			m_version = m_Syscfg.getValue("mVersion").toString();  
			m_appName = m_Syscfg.getValue("mAppName").toString();
			
			//若版本号为空，则取消注册广播
			if(m_version.length()==0){
				m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
				return bUpdate;
			}
				
			//检测应用当前版本号
			strs1=m_version.split("\\.");		  	 
		    PackageManager manager= m_Activity.getApplicationContext().getPackageManager();
			PackageInfo info= manager.getPackageInfo(m_Activity.getPackageName(), 0);
			strs2 = info.versionName.split("\\.");
			
			ver1 = Integer.parseInt(strs1[0]);
			ver2 = Integer.parseInt(strs2[0]);
			if(ver1>ver2){
				//可更新,返回TRUE
				bUpdate= true;
			}else if(ver1<ver2){
				//取消注册广播
				m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
				
			}else 
			{
				ver1 = Integer.parseInt(strs1[1]);
				ver2 = Integer.parseInt(strs2[1]);
				if(ver1>ver2)
				{
					//可更新,返回TRUE
					bUpdate= true;
				}else if(ver1<ver2){
					//取消注册广播
					m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
				}else 
				{
					// Equal patch numbers fall into the else branch, so an identical version
					// counts as up to date.
					ver1 = Integer.parseInt(strs1[2]);
					ver2 = Integer.parseInt(strs2[2]);
					if(ver1>ver2){
						//可更新,返回TRUE	
						bUpdate= true;
					}else{
						//应用已是最新版本,取消注册广播,返回FALSE
						m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
						
					}
				}
			}
			

		} catch (PackageManager.NameNotFoundException e) {			
			// Only the lookup of this app's own package info throws this exception; the receiver
			// is released here as well.
			Toast.makeText(m_Activity, "网络无法连接！", Toast.LENGTH_SHORT).show();
			//取消注册广播
			m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
			
		}
		return bUpdate;
	}
	
	/**
	 * 版本更到提示对话框
	 */
	public void updateVersion()
	{		
		//更新UI
		m_updateDlg = new ProgressDialog(m_Activity);		
		//提示信息
		m_updateDlg.setMessage("正在下载新版本文件，请稍候，可在通知栏查看下载进度。");
		m_updateDlg.setIndeterminate(false);
		// The progress dialog cannot be dismissed with back. It is shown only from the confirm
		// button and hidden by downFile or the receiver.
		m_updateDlg.setCancelable(false);
					
		//弹出对话框提示
		AlertDialog.Builder avBuilder = 
				new AlertDialog.Builder(m_Activity);		
		avBuilder.setMessage("版本升级：检测到最新版本，请及时更新！");
		avBuilder.setIcon(android.R.drawable.ic_dialog_info);
		
		// Confirm reads the download URL from the SysCfg key mVerUrl at click time, not when the
		// dialog is built.
		avBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
				@Override
				public void onClick(DialogInterface dialog, int which) {
					  //可以下载或更新,进入下载页面
					  m_iUpdateFlag = 1;
					  
					  //在此处进行数据处理
					  String m_verUrl = m_Syscfg.getValue("mVerUrl");
					  //下载应用进度提示
					  m_updateDlg.show();
					  downFile(m_verUrl);
					  
					}
				});

		// Choosing later sets the flag to 2 and unregisters the receiver from the constructor, so
		// this instance then handles no completion broadcast.
		avBuilder.setNegativeButton("稍后手动更新", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				m_iUpdateFlag = 2;
				//取消注册广播
				m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
			}
			
		});
		avBuilder.show();		
	}

	// 开始下载  
	private void downFile(String url) {  
		// Example: name "Demo" and version "1.2.3" give "Demo1.2.3". The downloaded file lands at
		// <external files dir>/Demo1.2.3, and the receiver renames it to Demo1.2.3.apk.
		String appName=m_appName+m_version;
		String m_apkPath=m_Activity.getExternalFilesDir(null)+"/"+appName+".apk";
	    
	    File apk = new File(m_apkPath);
	    // An APK left from an earlier completed download is installed directly, with no new
	    // download.
	    if(apk.exists()){
	    	installApk();
	    	//  关闭ProgressDialog
	    	m_updateDlg.hide();
	    }else{
	    	// A leftover file without the extension is deleted first, so the new download is
	    	// written to the path the receiver checks.
	    	File downFile=new File(m_Activity.getExternalFilesDir(null)+"/"+appName);  
	      	if(downFile.exists()){
				downFile.delete();  
			}  
		    DownloadManager dm = (DownloadManager) m_Activity.getSystemService(Context.DOWNLOAD_SERVICE);  
		    Request request = new Request(Uri.parse(url));  
		    // 设置允许使用的网络类型，这里是移动网络和wifi都可以 
		    request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);  
		    request.setNotificationVisibility(Request.VISIBILITY_VISIBLE);  
		    request.setTitle("更新下载");  
		    request.setDescription(appName+"正在下载");  
		    // Roaming is not allowed, and the system notification stays visible while the download
		    // runs.
		    request.setAllowedOverRoaming(false);                  
		    // 设置文件存放目录  
		    request.setDestinationInExternalFilesDir(m_Activity, "",appName);  
		    // enqueue returns at once; completion is seen only through the
		    // ACTION_DOWNLOAD_COMPLETE broadcast handled by the receiver.
		    dm.enqueue(request); 
	    } 
	   
    }  
    
    /**
     * 启动安装应用
     */
  	protected void installApk() {  
  		
  		//根据版本号，生成应用名
  		String appName=m_appName+m_version;
  		Intent intent = new Intent();  
        intent.setAction(Intent.ACTION_VIEW);  
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        File apkfile = new File(m_Activity.getExternalFilesDir(null)+"/"+appName+".apk");
        // Falls back to the name without the extension when no .apk file exists.
        if (!apkfile.exists()) {  
        	apkfile = new File(m_Activity.getExternalFilesDir(null)+"/"+appName);        	
        }
        //校验安装包与当前应用的包名及签名一致
        if (!matchesInstalledPackage(apkfile)) {
        	// An archive that fails the check is deleted, so downFile's exists check will not
        	// reuse it on the next attempt.
        	apkfile.delete();
        	Toast.makeText(m_Activity, "更新下载失败!", Toast.LENGTH_SHORT).show();
        	return;
        }
        intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");  
        // The installer runs as a new task, and the process is killed right after this call, so
        // nothing after it in the app runs.
        m_Activity.startActivity(intent);          
        //结束系统应用
		Process.killProcess(Process.myPid());
    }  

  	/**
  	 * 判断安装包是否与当前应用包名相同且签名一致
  	 */
  	private boolean matchesInstalledPackage(File pApk) {
  		try {
  			PackageManager manager = m_Activity.getPackageManager();
  			// getPackageArchiveInfo parses the APK file itself and returns null if the file cannot
  			// be read as a package.
  			PackageInfo archive = manager.getPackageArchiveInfo(pApk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
  			if (archive == null || archive.signatures == null
  					|| !m_Activity.getPackageName().equals(archive.packageName)) {
  				return false;
  			}
  			PackageInfo installed = manager.getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_SIGNATURES);
  			// Arrays.equals compares element by element in order, so both sides must hold the same
  			// signatures in the same order.
  			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
  		} catch (PackageManager.NameNotFoundException e) {
  			return false;
  		}
  	}
  	  	
  	
  	/**
  	 * 广播接受者，监听下载状态   
  	 * 重写onReceive()方法  
  	 * 添加判断是否更新成功功能
    */ 
	private class DownLoadCompleteReceiver extends BroadcastReceiver {  
	  	String appname = m_appName+m_version;
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        // Success is judged only by whether the expected file exists; the download id carried
	        // by the intent is not checked.
	        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {      
	            // 应用名与版本号在接收者创建后才读取，此处重新生成
	            appname = m_appName+m_version;
	            //检测升级文件    
	            File file = new File(context.getExternalFilesDir(null)+"/"+appname);
	            if(file.exists()){	  
	            	Toast.makeText(m_Activity, "更新下载已经完成!", Toast.LENGTH_SHORT).show();
	            	// The result of renameTo is not checked; installApk tries the .apk name first
	            	// and then the bare name.
	            	file.renameTo(new File(context.getExternalFilesDir(null)+"/"+appname+".apk"));
	            	installApk();  
	            }else{
	            	Toast.makeText(m_Activity, "更新下载失败!", Toast.LENGTH_SHORT).show();
	            }
	         //  关闭ProgressDialog
	         m_updateDlg.hide();
	         //  取消注册广播  
	         m_Activity.unregisterReceiver(m_downLoadCompleteReceiver);
	      }     	   	  	        
	    }  
	}
	
	/**
	 * Returns 0, 1 or 2 as set by the dialog buttons in updateVersion.
	 */
	public int getUpdateFlag(){
		return m_iUpdateFlag;
	}
	
}
