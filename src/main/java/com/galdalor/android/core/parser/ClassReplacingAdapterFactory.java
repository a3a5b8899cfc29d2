/*
 * Lets Gson handle a declared base type by substituting a chosen subtype's default adapter. create
 * returns null for every other type, so Gson moves on to its other factories. For the base type it
 * wraps the subtype's delegate adapter, routing reads through a parsed JSON tree and writes
 * through a tree that must be a JSON object.
 */
package com.galdalor.android.core.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Creates TypeAdapter instances that replace the base class with the subtype,
 * using the default Gson adapter of the subtype for serialization and deserialization.
 */
public final class ClassReplacingAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final Class<?> subtype;

    private ClassReplacingAdapterFactory(Class<T> baseType, Class<? extends T> subtype) {
        // Both classes are required; a null for either fails immediately with a
        // NullPointerException.
        if (baseType == null || subtype == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.subtype = subtype;
    }

    public static <T> ClassReplacingAdapterFactory<T> of(Class<T> baseType, Class<? extends T> subtype) {
        return new ClassReplacingAdapterFactory<>(baseType, subtype);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <R> TypeAdapter create(Gson gson, TypeToken<R> type) {
        // Only an exact raw type match is handled, so subclasses of the base type keep their own
        // adapters.
        if (type.getRawType() != baseType) {
            return null;
        }

        // get the instance of TypeAdapter for our subtype
        final TypeAdapter delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype));

        // nullSafe makes JSON null read as null and a null value write as JSON null without
        // reaching the delegate.
        return new TypeAdapter<R>() {
            @Override
            public final R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                return (R) delegate.fromJsonTree(jsonElement);
            }

            @Override
            public final void write(JsonWriter out, R value) throws IOException {
                // getAsJsonObject throws IllegalStateException when the subtype serializes to
                // anything other than a JSON object.
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                Streams.write(jsonObject, out);
            }
        }.nullSafe();
    }
}
