package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 字节数组RequestBody实现
 * <p>
 * 用于OkHttp请求体
 * 支持自定义媒体类型和字节数组内容
 */
class ByteArrayRequestBody extends RequestBody {
    private final MediaType mediaType;
    private final byte[] content;

    /**
     * 构造字节数组RequestBody
     *
     * @param mediaType 媒体类型（Content-Type）
     * @param content   字节数组内容
     */
    ByteArrayRequestBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        // The array is held by reference, so changing it after construction changes what is sent.
        // It must not be null, because contentLength dereferences it.
        this.content = content;
    }

    /**
     * 获取内容长度
     *
     * @return 字节数组长度
     */
    @Override
    public long contentLength() {
        // The exact array length is known up front, so the body has a fixed size.
        return content.length;
    }

    /**
     * 获取内容类型
     *
     * @return 媒体类型
     */
    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * 写入BufferedSink
     * <p>
     * 将字节数组内容写入输出流
     *
     * @param sink BufferedSink
     * @throws IOException IO异常
     */
    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        // A new stream is opened over the array on each call, so the body can be written more than
        // once.
        try {
            // 将字节数组转换为Source
            source = Okio.source(new ByteArrayInputStream(content));
            // 写入Sink
            sink.writeAll(source);
        } finally {
            // 关闭Source，释放资源
            Util.closeQuietly(source);
        }
    }
}
