/*
 * Lazily builds one shared Retrofit instance and hands out the ApiService and ForumService proxies
 * created from it. Every accessor goes through retrofit(), so all services share the same base
 * address, OkHttp client, RxJava call adapter and Gson converter. The client's interceptor lets
 * each request proceed. When a request fails with SocketException or UnknownHostException, it
 * appends a line with the time, URL and exception to the record file, then rethrows so callers
 * still get the original error. All the static synchronized methods lock the ApiClient class, so
 * concurrent first calls still create each object only once.
 */
package com.eltevio.api;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.netmonitor.NetInfoLoader;

import java.net.SocketException;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import selnotia.coupon.R;
import selnotia.util.TimeUtil;

/**
 * Server client: one Retrofit over the server-address setting, handing out the service proxies.
 * A request that fails for want of the network appends a line to the record NetInfoLoader reads.
 */
public class ApiClient {

    /**
     * Set by the first retrofit() call and never reset, so both service proxies always come from
     * this one instance.
     */
    private static Retrofit retrofit;
    private static ApiService apiService;
    private static ForumService forumService;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getInstance().getString(R.string.server_host))
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        try {
                            return chain.proceed(chain.request());
                        } catch (SocketException | UnknownHostException e) {
                            // Only these two exception types are written to the record; other IO
                            // failures pass through unlogged. The sink is opened for appending, so
                            // earlier lines are kept, and close() flushes the line out.
                            Okio.buffer(Okio.appendingSink(NetInfoLoader.recordFile(MainApplication.getInstance())))
                                    .writeUtf8(TimeUtil.formatDateTime(System.currentTimeMillis()) + " " + chain.request().url() + " " + e + "\n").close();
                            // Rethrowing keeps the failure visible to Retrofit and to the Rx
                            // subscriber's onError.
                            throw e;
                        }
                    }).build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static synchronized ApiService api() {
        if (apiService == null) {
            // api() and retrofit() lock the same class monitor, and Java monitors are reentrant,
            // so this nested call cannot deadlock.
            apiService = retrofit().create(ApiService.class);
        }
        return apiService;
    }

    private static synchronized ForumService forum() {
        if (forumService == null) {
            forumService = retrofit().create(ForumService.class);
        }
        return forumService;
    }

    /**
     * This getter and the seven below all return the same ApiService proxy; only their names
     * differ.
     */
    public static ApiService getInstance() {
        return api();
    }

    public static ApiService getService() {
        return api();
    }

    public static ApiService getApi() {
        return api();
    }

    public static ApiService getMainApi() {
        return api();
    }

    public static ApiService getPayApi() {
        return api();
    }

    public static ApiService walletService() {
        return api();
    }

    public static ApiService getChannelApi() {
        return api();
    }

    public static ApiService getUserApi() {
        return api();
    }

    /**
     * Both forum getters return the same ForumService proxy from the shared Retrofit.
     */
    public static ForumService getPostService() {
        return forum();
    }

    public static ForumService getDynamicApi() {
        return forum();
    }
}
