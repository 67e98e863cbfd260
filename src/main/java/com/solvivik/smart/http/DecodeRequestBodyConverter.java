/*
 * Turns an outgoing Retrofit body object into a UTF-8 JSON request body using a Gson type adapter.
 */
package com.solvivik.smart.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;

public class DecodeRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8Charset = StandardCharsets.UTF_8;
    private final Gson gson;
    private final TypeAdapter<T> adapter;


    public DecodeRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(@NotNull T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        // newJsonWriter applies this Gson instance's writer settings, such as null serialization,
        // to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // OutputStreamWriter buffers characters, so without this flush the last bytes could miss
        // the buffer and the body would be cut short.
        jsonWriter.flush();
        // Reads every written byte, leaving the buffer empty.
        byte[] readByteArray = buffer.readByteArray();
        return RequestBody.create(jsonMediaType,  readByteArray);
    }
}
