/*
 * Checks whether a value, or anything nested inside a JSONArray or JSONObject, is a byte[]. The
 * single static method recurses through arrays by index and objects by key, returning true at the
 * first byte[] found. It logs through the class logger when an element cannot be read.
 */
package json.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class JsonContentChecker {
    public static final Logger logger = Logger.getLogger(JsonContentChecker.class.getName());

    // Recursively looks for a byte[] inside arrays and objects.
    public static boolean containsByteArray(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof byte[]) {
            return true;
        }
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                java.lang.Object value;
                try {
                    // JSONObject.NULL entries become null, which the recursive call answers with
                    // false.
                    value = JSONObject.NULL.equals(array.opt(i)) ? null : array.get(i);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read failure ends the whole check with false, even if later elements hold
                    // a byte[].
                    return false;
                }
                if (containsByteArray(value)) {
                    return true;
                }
            }
            return false;
        }
        // Strings, numbers, booleans and JSONObject.NULL fall through to false. For example,
        // {"a":[1,{"b":byte[]}]} is true only through two levels of recursion.
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                java.lang.Object value;
                try {
                    value = json.get(key);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsByteArray(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
