/*
 * Process-wide HTTP hub. It builds an OkHttp client with timeouts, an interceptor, a hostname
 * verifier and a cookie jar backed by the WebView cookie store. getService turns annotated
 * interfaces into dynamic proxies, and each proxy method returns a ServiceCall built from a cached
 * ServiceMethod. Setters replace the client, base URL, timeout and credentials poster, which later
 * calls read from this shared instance. downloadFile starts a DownloadCall at once, and post hands
 * runnables to DelayUtil.
 */
package com.dorsadex.core.network;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.dorsadex.core.network.callback.ProgressCallback;
import com.dorsadex.core.network.callback.RawCallback;
import com.dorsadex.core.network.convert.Converter;
import com.dorsadex.core.network.convert.ObjectToStringConverter;
import com.dorsadex.core.network.credentials.AppCredentials;
import com.dorsadex.core.network.credentials.DefaultAppCredentials;
import com.dorsadex.core.network.interceptor.PassthroughInterceptor;
import com.dorsadex.core.network.params.EmptyParamProvider;
import com.dorsadex.core.network.params.ParamProvider;
import com.dorsadex.core.network.security.ErrorReporter;
import com.dorsadex.core.network.security.HostnameVerifierFactory;
import com.dorsadex.core.thread.DelayUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClient {
    /**
     * Keeps one proxy per service interface, created on the first getService call and reused after
     * that.
     */
    private final Map<Class, Object> serviceCache = new ConcurrentHashMap<>();
    /**
     * Keeps one parsed ServiceMethod per interface method, looked up on every proxy invocation.
     */
    private final Map<Method, ServiceMethod> methodCache = new ConcurrentHashMap<>();
    /**
     * This is the WebView cookie store, so WebView pages and this client read and write the same
     * cookies through WebViewCookieJar.
     */
    final CookieManager cookieManager = CookieManager.getInstance();
    final OkHttpClient baseClient = new OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Derived from baseClient, so it keeps the 30 s connect timeout but replaces the read timeout
     * with 60 s and the write timeout with 600 s. Retries after connection failures are switched
     * off.
     */
    OkHttpClient httpClient = baseClient.newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(600, TimeUnit.SECONDS)
            .addInterceptor(new PassthroughInterceptor())
            .hostnameVerifier(HostnameVerifierFactory.createVerifier())
            .retryOnConnectionFailure(false)
            .cookieJar(new WebViewCookieJar(this))
            .build();
    final Converter<Object, String> stringConverter = new ObjectToStringConverter();
    private long timeout;

    /**
     * The holder class is initialized only once, so every caller gets the same instance.
     */
    public static HttpClient getInstance() {
        return ClientHolder.client;
    }
    public long getTimeout() {
        return timeout;
    }

    public AppCredentials getUiPoster() {
        return uiPoster;
    }

    @SuppressLint("ResourceType")
    HttpClient() {
    }

    /**
     * @param service 服务
     * @return {@link T}
     */
    private <T> T createService(Class<T> service) {
        ErrorReporter.checkServiceMethods(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                (proxy, method, args) -> {
                    ServiceMethod serviceMethod = loadServiceMethod(method);
                    serviceMethod.bindArgs(args);
                    return new ServiceCall<>(HttpClient.this, serviceMethod);
                });
    }

    /**
     * @param authenticator 认证人
     */
    public void setAuthenticator(Authenticator authenticator) {
        // OkHttp clients are immutable, so a new client is rebuilt from the current one, which
        // keeps the earlier interceptors and settings.
        httpClient = httpClient.newBuilder().authenticator(authenticator).build();
    }

    /**
     * @param baseUrl 基本url
     * @return {@link HttpClient}
     */
    public HttpClient setBaseUrl(String baseUrl) {
        // An invalid string throws and leaves the previous base URL in place.
        if (!URLUtil.isValidUrl(baseUrl)) {
            throw new IllegalArgumentException("Illegal URL: " + baseUrl);
        }

        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * 所有的请求都会走这个拦截器
     *
     * @param interceptor 拦截器
     */

    public void addInterceptor(Interceptor interceptor) {
        // Each call appends to the chain. The same interceptor added twice runs twice, and every
        // added interceptor runs after PassthroughInterceptor.
        if (httpClient != null)
            httpClient = httpClient.newBuilder().addInterceptor(interceptor).build();
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setUiPoster(AppCredentials poster) {
        uiPoster = poster;
    }

    private AppCredentials uiPoster = new DefaultAppCredentials();

    public Call<File> downloadFile(String url, String targetFileName,
                                   boolean overwrite, RawCallback<File> onProgress) {
        DownloadCall downloadCall;
        // A progress-capable callback also receives the download listener's byte count and total.
        // In both branches the call is already enqueued when it is returned.
        if (onProgress instanceof ProgressCallback) {
            downloadCall = new DownloadCall(this, url, targetFileName, overwrite,
                    (progress, total, done) -> ((ProgressCallback) onProgress).onProgress(progress, total, false));
        } else {
            downloadCall = new DownloadCall(this, url, targetFileName, overwrite);
        }
        downloadCall.enqueueRaw(onProgress);
        return downloadCall;
    }

    public void post(Runnable runnable) {
        DelayUtil.post(runnable);
    }

    ParamProvider converterFactory = new EmptyParamProvider();

    public <T> T getService(Class<T> service) {
        // Lock-free fast path. The synchronized block checks again, so two threads racing on a new
        // interface create only one proxy.
        Object result = serviceCache.get(service);
        if (null != result) {
            return (T) result;
        }
        synchronized (serviceCache) {
            // double check
            result = serviceCache.get(service);
            if (null == result) {
                result = createService(service);
                serviceCache.put(service, result);
            }
        }
        //noinspection unchecked
        return (T) result;
    }

    /**
     * Null until setBaseUrl succeeds.
     */
    String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Uses the same double-checked caching as getService, keyed by Method, so
     * ServiceMethod.Builder parses each interface method once.
     */
    private ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod result = methodCache.get(method);
        if (result != null) return result;

        synchronized (methodCache) {
            result = methodCache.get(method);
            if (result == null) {
                result = new ServiceMethod.Builder(method).build();
                methodCache.put(method, result);
            }
        }
        return result;
    }
}
