/*
 * Holds the common reply envelope of code, msg and info, plus data and infoId, which only their
 * setters fill. fromJson builds a new instance from reply text. fillFromJson updates an existing
 * instance and keeps its previous values for absent keys. Callers in this document treat code 1000
 * as success.
 */
package com.zallalin.wanwan.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpResult implements Serializable{


	public static BaseHttpResult fromJson(String jsonString){
		BaseHttpResult httpResult = new BaseHttpResult();
	
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if(jsonObject.has("code")){
				httpResult.code = jsonObject.getInt("code");
			}
			if(jsonObject.has("msg")){
				httpResult.msg = jsonObject.getString("msg");
			}
			if(jsonObject.has("info")){
	    		// getString keeps a nested array or object as JSON text, which callers such as
	    		// GuWenApi parse again.
	    		httpResult.info = jsonObject.getString("info");
	    	}
		}catch(Exception ex){
			// Any failure, including a non-JSON reply, still returns an object. Its code stays 0
			// unless it was read before the failure, so the 1000 check fails.
			httpResult.msg = "网络异常";
		}
		
		
		return httpResult;
	}
	
	private int code;
	private String msg;
	private String info;
	
	public final int getCode() {
		return code;
	}

	public final void markSuccess(){
		code = 1000;
	}

	public final void fillFromJson(String jsonString) {
	
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
	
	    	if(jsonObject.has("code")){
	    		code = jsonObject.getInt("code");
	    	}
	    	if(jsonObject.has("msg")){
	    		msg = jsonObject.getString("msg");
	    	}
	    	if(jsonObject.has("info")){
	    		info = jsonObject.getString("info");
	    	}
		}catch (JSONException e) {
			// A parse error is only logged, and fields set before the error stay changed.
			e.printStackTrace();
		}
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	private String data;

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public final void setInfo(String info) {
		this.info = info;
	}

	public final String getInfo() {
		return info;
	}

	// ---- the forms under which callers read the result ----

	public static BaseHttpResult parse(String jsonString) {
		return fromJson(jsonString);
	}

	public final void readJson(String jsonString) {
		fillFromJson(jsonString);
	}

	public String getMessage() {
		return msg;
	}

	/** The id of what the call created (info.id). */
	private String infoId;

	public final void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public final String getResultId() {
		return infoId;
	}

	/** The server time ("yyyy-MM-dd HH:mm:ss") that TimeApi stores as data. */
	public String getServerTime() {
		return data;
	}

}
