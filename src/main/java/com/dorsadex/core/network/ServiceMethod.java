/*
 * Turns one annotated API interface method into OkHttp requests. Builder reads the annotations
 * once into arrays indexed by argument position. At call time the proxy stores the arguments per
 * thread with bindArgs and the call removes them with takeArgs. toRequest then maps each argument
 * to a path segment or a parameter, appends the client's common params, signs the list and builds
 * a GET query, a form body or a multipart body.
 */
package com.dorsadex.core.network;

import com.dorsadex.core.network.annotation.BaseUrl;
import com.dorsadex.core.network.annotation.GET;
import com.dorsadex.core.network.annotation.Headers;
import com.dorsadex.core.network.annotation.IsPublic;
import com.dorsadex.core.network.annotation.Multipart;
import com.dorsadex.core.network.annotation.POST;
import com.dorsadex.core.network.annotation.Param;
import com.dorsadex.core.network.annotation.Path;
import com.dorsadex.core.network.signing.NoopParamSigner;
import com.dorsadex.core.network.signing.ParamSigner;
import com.dorsadex.core.network.signing.SignatureParamSigner;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One method of an API interface, read once from its annotations: @GET/@POST give the verb and
 * path, @BaseUrl another host, @Headers fixed headers, @Multipart a multipart body, @IsPublic an
 * unsigned request; each argument is a @Param (query on GET, form field on POST, file part when a
 * File) or a @Path ({name} in the path). Null arguments are left out; array arguments send one
 * field per element. Signed requests get tonce, app_key and signature (SignatureParamSigner).
 */
class ServiceMethod {
    /**
     * Each file part is sent with this generic binary type, whatever the file holds.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final String httpMethod;
    private final String path;
    private final String baseUrl;
    private final String[] headers;
    private final boolean multipart;
    private final boolean isPublic;
    private final String[] paramNames;
    private final boolean[] pathParams;
    /**
     * The T of the method's Call<T>, e.g. List<User> for Call<List<User>>, used to convert the
     * envelope's data.
     */
    final Type responseType;
    /**
     * The proxy binds the arguments and creates the call on the same thread, so each thread keeps
     * its own arguments until the call takes them.
     */
    private final ThreadLocal<Object[]> boundArgs = new ThreadLocal<>();

    private ServiceMethod(Builder builder) {
        this.httpMethod = builder.httpMethod;
        this.path = builder.path;
        this.baseUrl = builder.baseUrl;
        this.headers = builder.headers;
        this.multipart = builder.multipart;
        this.isPublic = builder.isPublic;
        this.paramNames = builder.paramNames;
        this.pathParams = builder.pathParams;
        this.responseType = builder.responseType;
    }

    void bindArgs(Object[] args) {
        boundArgs.set(args);
    }

    /**
     * Removing the value after reading it means a later call on this thread never picks up stale
     * arguments; when nothing was bound it returns null, which toRequest treats as no arguments.
     */
    Object[] takeArgs() {
        Object[] args = boundArgs.get();
        boundArgs.remove();
        return args;
    }

    /**
     * Arguments are matched by index to paramNames and pathParams, so args must follow the
     * method's parameter order.
     */
    Request toRequest(HttpClient client, Object[] args) {
        String relativePath = path;
        List<RequestParam> params = new ArrayList<>();
        int count = args == null ? 0 : args.length;
        for (int i = 0; i < count; i++) {
            Object arg = args[i];
            // A null argument sends nothing; for a path argument its {name} placeholder then stays
            // in the path unchanged.
            if (arg == null) {
                continue;
            }
            String name = paramNames[i];
            if (pathParams[i]) {
                // Every occurrence of the placeholder is replaced, e.g. "/user/{id}" with id 42
                // becomes "/user/42".
                relativePath = relativePath.replace("{" + name + "}", client.stringConverter.convert(arg));
            } else if (arg instanceof File) {
                params.add(new RequestParam(name, (File) arg));
            } else if (arg instanceof Object[]) {
                // Arrays give one parameter per non-null element under the same name, e.g. ids {1,
                // 2} sends ids=1 and ids=2.
                for (Object item : (Object[]) arg) {
                    if (item != null) {
                        params.add(new RequestParam(name, client.stringConverter.convert(item)));
                    }
                }
            } else if (arg instanceof Number || arg instanceof Boolean || arg instanceof CharSequence) {
                // Numbers, booleans and text use String.valueOf; any other object goes through the
                // client's stringConverter.
                params.add(new RequestParam(name, String.valueOf(arg)));
            } else {
                params.add(new RequestParam(name, client.stringConverter.convert(arg)));
            }
        }
        // The client's common params are added after the method's own so they are signed together
        // with them.
        params.addAll(client.converterFactory.getParams());
        ParamSigner signer = isPublic ? new NoopParamSigner() : new SignatureParamSigner();
        // Signing needs the final path and the full list, so it runs after path substitution and
        // before the URL and body are built; the returned list replaces the old one.
        params = signer.sign(client.getUiPoster(), httpMethod, relativePath, params);

        String host = baseUrl != null ? baseUrl : client.getBaseUrl();
        HttpUrl url = HttpUrl.get(host).resolve(relativePath);
        if (url == null) {
            throw new IllegalArgumentException("Illegal URL: " + host + relativePath);
        }
        Request.Builder request = new Request.Builder();
        for (String header : headers) {
            int colon = header.indexOf(':');
            // Each @Headers entry must contain a colon; the text is split at the first one, so
            // "Accept: a:b" gives the name Accept and the value "a:b".
            request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
        }
        if ("GET".equals(httpMethod)) {
            HttpUrl.Builder query = url.newBuilder();
            for (RequestParam p : params) {
                // Params without a text value, which are the files, are left out of the query; the
                // same check drops them from a plain form body.
                if (p.getValue() != null) {
                    query.addQueryParameter(p.getName(), p.getValue());
                }
            }
            return request.url(query.build()).get().build();
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (RequestParam p : params) {
                if (p.getFile() != null) {
                    parts.addFormDataPart(p.getName(), p.getFile().getName(), RequestBody.create(FILE_TYPE, p.getFile()));
                } else if (p.getValue() != null) {
                    parts.addFormDataPart(p.getName(), p.getValue());
                }
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (RequestParam p : params) {
                if (p.getValue() != null) {
                    form.add(p.getName(), p.getValue());
                }
            }
            body = form.build();
        }
        return request.url(url).method(httpMethod, body).build();
    }

    static final class Builder {
        private final Method method;
        private String httpMethod;
        private String path;
        private String baseUrl;
        private String[] headers = new String[0];
        private boolean multipart;
        private boolean isPublic;
        private String[] paramNames;
        private boolean[] pathParams;
        private Type responseType;

        Builder(Method method) {
            this.method = method;
        }

        ServiceMethod build() {
            GET get = method.getAnnotation(GET.class);
            POST post = method.getAnnotation(POST.class);
            if (get != null) {
                httpMethod = "GET";
                path = get.value();
            } else if (post != null) {
                httpMethod = "POST";
                path = post.value();
            } else {
                throw new IllegalArgumentException("Method needs @GET or @POST: " + method);
            }
            BaseUrl base = method.getAnnotation(BaseUrl.class);
            baseUrl = base == null ? null : base.value();
            Headers h = method.getAnnotation(Headers.class);
            if (h != null) {
                headers = h.value();
            }
            multipart = method.isAnnotationPresent(Multipart.class);
            IsPublic pub = method.getAnnotation(IsPublic.class);
            // @IsPublic(false) counts as absent, so the request stays signed.
            isPublic = pub != null && pub.value();

            Annotation[][] annotations = method.getParameterAnnotations();
            paramNames = new String[annotations.length];
            pathParams = new boolean[annotations.length];
            for (int i = 0; i < annotations.length; i++) {
                // When an argument carries both annotations the later one sets the name, and
                // pathParams stays true once @Path has been seen.
                for (Annotation a : annotations[i]) {
                    if (a instanceof Param) {
                        paramNames[i] = ((Param) a).value();
                    } else if (a instanceof Path) {
                        paramNames[i] = ((Path) a).value();
                        pathParams[i] = true;
                    }
                }
                // Every argument must be named, so toRequest never finds a gap when it indexes the
                // arrays.
                if (paramNames[i] == null) {
                    throw new IllegalArgumentException("Argument " + i + " needs @Param or @Path: " + method);
                }
            }

            Type returnType = method.getGenericReturnType();
            // A raw Call return type has no type argument to read, so it is refused like any other
            // non-generic type.
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("Method must return Call<T>: " + method);
            }
            responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            return new ServiceMethod(this);
        }
    }
}
