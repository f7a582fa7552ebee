/*
 * Fetches text by a positive integer id and keeps each server response in memory, so later
 * requests for that id need no network call. fetchText answers either from the cache or through
 * TextRequester's Volley request. The success listener stores the extracted field and then calls
 * dispatchResult. dispatchResult reports failure for empty text or for text equal to a second
 * decoded value. shareText builds on fetchText: on success it opens an H5 page containing the
 * text, otherwise it shows a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TextFetcher {
    private TextRequester requester;
    /**
     * Empty texts are cached too, so a repeated id with empty text fails at once without another
     * request.
     */
    private Map<Integer, String> cache;
    private Context appContext;
    private volatile static TextFetcher singleInstance;

    /**
     * The context passed on the first successful creation builds the shared instance. Once it
     * exists, later contexts are ignored.
     */
    public static TextFetcher getInstance(Context context) {
        TextFetcher instance = singleInstance;
        if (instance == null) {
            synchronized (TextFetcher.class) {
                if (instance == null) {
                    instance = new TextFetcher(context);
                    singleInstance = instance;
                }
            }
        }
        return instance;
    }

    public TextFetcher(Context context) {
        this.cache = new HashMap<>();
        this.requester = new TextRequester(context);
        this.appContext = context.getApplicationContext();
    }

    private void dispatchResult(String resultText, TextCallback textCallback) {
        if (TextUtils.isEmpty(resultText) || resultText.equals(StringDecryptor.decrypt(""))) {
            textCallback.onResult(false, null);
        } else {
            textCallback.onResult(true, resultText);
        }
    }

    public void fetchText(int id, TextCallback callback) {
        // Ids of zero or below fail at once, without a cache lookup or a request.
        if (id <= 0) {
            callback.onResult(false, null);
        } else if (cache.containsKey(id)) {
            dispatchResult(this.cache.get(id), callback);
        } else {
            this.requester.requestText(id, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // optString returns an empty string when the field is missing, and that then
                    // counts as failure.
                    String text = jsonObject.optString(StringDecryptor.decrypt(""));
                    // The text is cached before dispatch, so later calls for this id skip the
                    // request.
                    TextFetcher.this.cache.put(id, text);
                    TextFetcher.this.dispatchResult(text, callback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors are not cached, so a later call for the same id sends the request
                    // again.
                    callback.onResult(false, null);
                }
            });
        }
    }

    public void shareText(int id) {
        fetchText(id, new TextCallback() {
            @Override
            public void onResult(boolean success, String result) {
                if (success) {
                    // The fetched text is placed between two decoded strings to form the argument
                    // passed to H5Launcher.
                    H5Launcher.launch(TextFetcher.this.appContext, StringDecryptor.decrypt("") + result + StringDecryptor.decrypt(""));
                } else {
                    ToastUtils2.createToast(TextFetcher.this.appContext, StringDecryptor.decrypt(""), 0).show();
                }
            }
        });
    }
}
