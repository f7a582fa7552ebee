package unnamed;

import java.util.HashMap;

public class Request2 {
    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    private final String url;
    private final HashMap<String, String> params;

    private Request2(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static class Builder {
        private String url;
        private HashMap<String, String> params;
        private ResponseRequester callback;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

        public void send() {
            NetworkManager.getInstance().setExecutor(this.callback, new Request2(this.url, this.params));
        }

        public Builder setCallback(ResponseRequester callback) {
            this.callback = callback;
            return this;
        }
    }
}
