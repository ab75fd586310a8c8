/*
 * Splits one JSON event payload into one EventRecord per array entry, each carrying the batch's
 * shared metadata. The constructor sets name, source, category and send time, and parses rawEvent.
 * It stores the whole object as data and reads priority from ConfigManager2, defaulting to 0.
 * parseEvents then builds records from the array under EventData.Keys.RESERVED in the nested
 * object, and removeEventsField deletes that array afterwards. A constructor failure is logged and
 * leaves only the fields set before it.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventData {
	private List<EventRecord> events = null;
	private static final String defaultTag = null;

	public EventBatch(String eventName, String category, String source, String rawEvent) {
		try {
			setEventName(eventName);
			setSource(source);
			setCategory(category);
			setSendTime(System.currentTimeMillis());
			JSONObject eventObject = new JSONObject(rawEvent);
			// getJSONObject throws if the key is missing. That jumps to the catch before priority
			// is set, so events stays null.
			JSONObject eventsObject = eventObject.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 68));
			// The stored object contains eventsObject itself, so removing the array later also
			// removes it from this stored data.
			setData(eventObject);
			setPriority(ConfigManager2.getInstance().getInt(eventName, source, HexDecryptUtils.decrypt(new byte[]{}, 40), 0));
			parseEvents(eventsObject);
			// Must follow parseEvents, which reads the array this removes.
			removeEventsField(eventsObject);
		} catch (Exception ex) {
			Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 178) + ex.toString());
		}
	}

	private void removeEventsField(JSONObject events) {
		if (events == null) {
			return;
		}
		if (events.has(EventData.Keys.RESERVED)) {
			events.remove(EventData.Keys.RESERVED);
		}
	}

	/**
	 * Returns null when no array or an empty array was found.
	 */
	public List<EventRecord> getEvents() {
		return events;
	}

	public void parseEvents(JSONObject events) {
		if (events == null) {
			return;
		}
		try {
			JSONArray singleEvents = events.optJSONArray(EventData.Keys.RESERVED);

			if (singleEvents != null && singleEvents.length() > 0) {
				List<EventRecord> temp = new ArrayList<>();
				for (int i = 0; i < singleEvents.length(); i++) {
					String rawEvent = singleEvents.optString(i);
					// Empty entries are skipped, so the record count can be smaller than the array
					// length.
					if (TextUtils.isEmpty(rawEvent)) {
						continue;
					}
					// Entries that contain the first marker but not the second get a suffix plus a
					// fresh random UUID. This makes identical entries differ; a third marker picks
					// which suffix is used.
					if (rawEvent.contains(Base64DecryptUtils.decrypt(new byte[]{48, 75, 68, 74, 53, 52, 98, 105, 122, 76, 84, 100, 118, 78, 79, 43, 49, 47, 109, 97, 57, 90, 103, 61, 10}, 177))
							&& !rawEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
						if (rawEvent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
							rawEvent = rawEvent + HexDecryptUtils.decrypt(new byte[]{}, 165) + UUID.randomUUID().toString();
						} else {
							rawEvent = rawEvent + Base64DecryptUtils.decrypt(new byte[]{}, 251) + UUID.randomUUID().toString();
						}
					}

					// Each record receives the batch event name as key, source as payload, send
					// time as timestamp, category as content, and the entry text as name.
					EventRecord record = new EventRecord();
					record.setKey(getEventName());
					record.setPayload(getSource());
					record.setTimestamp(getSendTime());
					record.setContent(getCategory());
					record.setName(rawEvent);
					temp.add(record);
				}
				// Assigned only after the loop completes, so a throw mid-loop leaves events
				// unchanged.
				this.events = temp;
			}
		} catch (Throwable e) {
			Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 65) + e.getMessage());
		}
	}
}
