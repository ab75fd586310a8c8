/*
 * Mutable holder for one queued event. Several accessors alias the same fields: getName and
 * getData both return name, and setData writes name. getAppId returns content and getPackageName
 * returns payload. isValid accepts a record only when name, key and content are all non-empty.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public class EventRecord {
	/**
	 * The type field starts at 0, which equals TYPE_NORMAL until setType changes it.
	 */
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_REALTIME = 1;
	public final static int TYPE_BATCH = 2;
	private static final String defaultTag = null;
	private String key = "";
	private String content = "";
	/**
	 * Unlike the other strings, name starts null, so a fresh record fails isValid until setName or
	 * setData is called.
	 */
	private String name;
	private String payload = "";
	private int type;
	private long timestamp;

	public String getPayload() {
		return payload;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return name;
	}

	public void setData(String data) {
		this.name = data;
	}

	public String getAppId() {
		return content;
	}

	public String getPackageName() {
		return payload;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getKey() {
		return key;
	}

	public String getContent() {
		return content;
	}

	private int retryCount = 0;

	public int getRetryCount() {
		return retryCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public boolean isValid() {
		try {
			// TextUtils.isEmpty treats both null and "" as empty. Payload, type and timestamp are
			// not checked.
			return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(content);
		} catch (Exception e) {
			Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 160) + e.getMessage());
			return false;
		}
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
