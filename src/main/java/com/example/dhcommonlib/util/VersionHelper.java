/*
 * Reads the running app's version name and code from the package manager, falling back to defaults
 * on failure. It also reshapes a dotted version string into a four-part text.
 */
package com.example.dhcommonlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 
 * 获取版本号工具类，取自清单文件
 *
 */
public class VersionHelper {

	/**获取自定义版本名称（加前缀 V）
	 */
	public static String getVersionName(Context context){
		// Stays empty if the package lookup throws.
		String name = "";
		try {	
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			name = "V"+pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return name;
	}
	
	public static int getVersionCode(Context context){
		// Stays 0 if the package lookup throws.
		int code = 0;
		try {	
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			code = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return code;
	}
	
	/**
	 * Uppercases the text and splits it on dots. For example, abc12.3.foo.t.99 gives 12.3.T.99:
	 * the last two characters of the first part, the second part, the next-to-last part and the
	 * last part.
	 */
	public static String getDeviceVersion(String version){
		if(version == null){
			return "";
		}
		version = version.toUpperCase();
		StringBuffer result = new StringBuffer();
		String vBegin = "";
		String vNum = "";
		String vDate = "";
		String vType = "R";
		String[] vs = version.split("\\.");
		if(vs.length > 1){
    		// The first part gives a prefix only when it is longer than two characters, so a first
    		// part of exactly two characters contributes an empty prefix.
    		if(vs[0].length() > 2){
    			vBegin = vs[0].substring(vs[0].length() - 2, vs[0].length());
    		}
    		vNum = vs[1];
        	vDate = vs[vs.length - 1];
        	if(vs.length >=2){
        		vType = vs[vs.length - 2];
        	}
        	result.append(vBegin).append(".").append(vNum).append(".").append(vType).append(".").append(vDate);
		}else{
			// Text without a dot is returned uppercased and otherwise unchanged.
			result.append(version);
		}
		
		System.out.println(result.toString());
		return result.toString();
	}
}
