package com.ixsafen.api.client

import com.google.gson.JsonParser
import com.ixsafen.api.client.exception.TokenExpiredException
import com.ixsafen.api.client.interceptor.API
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Builds the identity API's Retrofit services at [baseUrl]. Each call carries the SDK token
 * ("Authorization: Token token=<sdk token>") and goes to the version its [API] annotation names.
 * The API answers in the envelope {"data": ...} or {"error": {"code", "message"}}: the data is
 * handed to the converter, an error fails the call with its message (a [TokenExpiredException] when
 * the API refuses the token with HTTP 401).
 */
class IxsafenFetcher(private val baseUrl: String, private val sdkToken: String) {

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain -> intercept(chain) }
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> api(service: Class<T>): T = retrofit.create(service)

    private fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val version = request.tag(Invocation::class.java)?.method()?.getAnnotation(API::class.java)?.version
        val url = request.url().toString()
        if (version != null && url.startsWith(baseUrl)) {
            request = request.newBuilder().url(baseUrl + version + "/" + url.substring(baseUrl.length)).build()
        }
        request = request.newBuilder().header("Authorization", "Token token=$sdkToken").build()
        val response = chain.proceed(request)
        val body = response.body() ?: return response
        val contentType = body.contentType()
        val text = body.string()
        val json = try {
            JsonParser.parseString(text)
        } catch (e: RuntimeException) {
            throw IOException("HTTP ${response.code()}")
        }
        if (json.isJsonObject) {
            val error = json.asJsonObject.get("error")
            if (error != null && error.isJsonObject && response.code() == 401) {
                throw TokenExpiredException(error.asJsonObject.get("message")?.asString ?: "HTTP 401")
            }
            if (error != null && error.isJsonObject) {
                throw IOException(error.asJsonObject.get("message")?.asString ?: "HTTP ${response.code()}")
            }
            val data = json.asJsonObject.get("data")
            if (data != null) {
                return response.newBuilder()
                    .body(ResponseBody.create(contentType ?: MediaType.parse("application/json"), data.toString()))
                    .build()
            }
        }
        return response.newBuilder().body(ResponseBody.create(contentType, text)).build()
    }
}
