package com.meltavio.sdk.library.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST request, kept in the order they are put; a null value is sent as "".
 */
public class RequestParams {
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // Putting a key again replaces its value but keeps its first position.
        fields.put(key, value == null ? "" : value);
    }

    /** The fields as an application/x-www-form-urlencoded body. */
    String toFormBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder turns a space into "+", e.g. "a b" is sent as "a+b".
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
