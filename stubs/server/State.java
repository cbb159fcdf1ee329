// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server replacement holds, built only from what it is sent: records are JSON-like maps
 * named as the app's entities name their fields, so an answer is the records themselves.
 */
public class State {

    /** Users by uid. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Communities by app_kind. */
    public final Map<String, Map<String, Object>> communities = new LinkedHashMap<>();
    /** Uploaded files by id. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private int lastId = 1000;

    public String newId() {
        return String.valueOf(++lastId);
    }

    public Map<String, Object> findUser(String field, Object value) {
        for (Map<String, Object> user : users.values()) {
            if (value != null && value.equals(user.get(field))) {
                return user;
            }
        }
        return null;
    }

    /** The user's power in its community: -2 its founder, else as its record holds it (0 admin, 1 / 2 section manager), -1 a member. */
    public int power(Map<String, Object> user) {
        Map<String, Object> community = user == null ? null : communities.get(user.get("app_kind"));
        return user == null ? -1 : community != null && user.get("uid").equals(community.get("uid")) ? -2
                : ((Number) user.getOrDefault("user_power", -1)).intValue();
    }

    public static Map<String, Object> record(Object... namesAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    public static Map<String, Object> ok(Object... namesAndValues) {
        Map<String, Object> answer = record(namesAndValues);
        answer.put("ret", true);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        return record("ret", false, "msg", msg);
    }

    /** Records whose named fields contain the key. */
    public static List<Map<String, Object>> matching(Iterable<Map<String, Object>> records, String key, String... fields) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            for (String field : fields) {
                Object value = record.get(field);
                if (value != null && key != null && String.valueOf(value).contains(key)) {
                    found.add(record);
                    break;
                }
            }
        }
        return found;
    }

    /** The record's list under the field, made empty the first time. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> record, String field) {
        return (List<Map<String, Object>>) record.computeIfAbsent(field, k -> new ArrayList<>());
    }

    /** One page of a list: len items from begin. */
    public static <T> List<T> page(List<T> all, int begin, int len) {
        int from = Math.max(0, Math.min(begin, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, len))));
    }

    /** Forum posts by post_id, each with its "replies" list. */
    public final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();

    /** The last SMS code texted to each phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
}
