/*
 * Stand-in for the Xiaomi ad mediation SDK's tracking action (outside code): the builder puts the given
 * values into the action's JSON content.
 */
package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAction {
    public JSONObject mContent = new JSONObject();

    public static class Builder {
        private final BaseAction action = new BaseAction();

        public Builder(Context context) {
            put("package", context.getPackageName());
        }

        public Builder action(String name) {
            return put("action", name);
        }

        public Builder tagId(String tagId) {
            return put("tagId", tagId);
        }

        public Builder triggerId(String triggerId) {
            return put("triggerId", triggerId);
        }

        public BaseAction build() {
            return action;
        }

        private Builder put(String key, String value) {
            try {
                action.mContent.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }
}
