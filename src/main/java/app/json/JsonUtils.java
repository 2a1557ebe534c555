package app.json;

import org.json.JSONArray;

public final class JsonUtils {
    /** array[i][arrayKey][j][key] as a string, "" when the last key is missing. */
    public static String getNestedString(JSONArray array, int i, String arrayKey, int j, String key) {
        return array.optJSONObject(i).optJSONArray(arrayKey).optJSONObject(j).optString(key);
    }
}
