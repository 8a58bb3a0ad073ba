package com.lanronia.kvorumcrm.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for CrmApi. The server is http://localhost:8080/ unless the system
 * property crm.url names another base URL; a changed property gives a new client.
 */
public class CrmServer {
    private static final String DEFAULT_URL = "http://localhost:8080/";

    private static CrmServer crm;
    private final String url;
    private final CrmApi api;

    private CrmServer(String url) {
        this.url = url;
        api = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CrmApi.class);
    }

    public static synchronized CrmServer getCrm() {
        String url = System.getProperty("crm.url", DEFAULT_URL);
        if (crm == null || !crm.url.equals(url)) {
            crm = new CrmServer(url);
        }
        return crm;
    }

    public CrmApi getApi() {
        return api;
    }
}
