/*
 * Converts a Volley error into a code and message pair for reporting. The checks run in order and
 * the first matching type wins, so a CommonServerError is matched before any later type. An error
 * of any unmatched type gives two empty strings.
 */
package unnamed;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telravik.tool.network.volley.CommonServerError;

public class VolleyErrorParser {

    public static Pair<String, String> toErrorPair(VolleyError error) {
        String code = "";
        String message = "";
if (error instanceof CommonServerError) {
            CommonServerError serverError = (CommonServerError) error;
            code = serverError.getCode() + "";
            message = serverError.getMessage();
        } else if (error instanceof TimeoutError) {
            code = StringDecryptor.decrypt("");
            message = StringDecryptor.decrypt("");
        } else if (error instanceof ParseError) {
            code = StringDecryptor.decrypt("");
            message = StringDecryptor.decrypt("");
        } else if (error instanceof AuthFailureError) {
            code = StringDecryptor.decrypt("");
            message = StringDecryptor.decrypt("");
        } else if (error instanceof NetworkError) {
            code = StringDecryptor.decrypt("");
            message = StringDecryptor.decrypt("");
        } else if (error instanceof ServerError) {
            // Only the HTTP status code is kept here and the message is empty; e.g. a 503 response
            // gives the pair "503" and "".
            code = String.valueOf(error.networkResponse.statusCode);
            message = "";
        }
        return new Pair<>(code, message);
    }
}
