/*
 * Converts between a JSON object keyed by data source name and a Map of BBDataSource objects. The
 * read method walks the stream one entry at a time, filling name, uri and params and skipping any
 * other field, with readParams handling the params array. The typed write method emits the reverse
 * shape, writing name, uri and a params array of name/value objects for every entry, so written
 * output can be read back by read. The raw Object overload of write only casts and forwards to the
 * typed overload.
 */
package com.galdalor.android.core.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.inner.items.BBDataSource;
import com.galdalor.android.model.inner.items.ParamPair;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BBDataSourcesAdapter provides type adapters for parsing BBDataSource objects
 */
@DoNotObfuscate
public class BBDataSourcesAdapter extends TypeAdapter {

    /**
     * The cast is unchecked, so a value that is not a Map fails here with a ClassCastException.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable Object value) throws IOException {
        //noinspection unchecked
        write(writer, (Map<String, BBDataSource>) value);
    }

    @NonNull
    @Override
    public Map<String, BBDataSource> read(@NonNull JsonReader reader) throws IOException {
        // A HashMap keeps no key order, and if the JSON repeats a key the later entry replaces the
        // earlier one.
        Map<String, BBDataSource> dataSources = new HashMap<>();
        reader.beginObject();
        //noinspection ConstantConditions
        while (reader.hasNext()) {
            BBDataSource dataSource = new BBDataSource();
            // The outer key becomes the map key; it is independent of the "name" field inside the
            // object.
            String dsName = reader.nextName();
            reader.beginObject();
            // Reads whole BBDataSource object -> begin
            while (reader.hasNext()) {
                // Fields absent from the JSON are simply never set on the data source; nextString
                // accepts strings or numbers and throws IllegalStateException on any other token
                // such as null.
                switch (reader.nextName()) {
                    case "name":
                        dataSource.setName(reader.nextString());
                        break;
                    case "uri":
                        dataSource.setUri(reader.nextString());
                        break;
                    case "params":
                        // readParams expects "params" to be an array; any other value makes
                        // beginArray throw.
                        readParams(reader, dataSource);
                        break;
                    default:
                        // skipValue consumes the whole value, including nested objects or arrays,
                        // so unknown fields of any shape are ignored.
                        reader.skipValue();
                }
            }
            // Reads whole BBDataSource object -> end
            reader.endObject();
            dataSources.put(dsName, dataSource);
        }
        reader.endObject();
        return dataSources;
    }

    /**
     * Called in the above read() method.
     * Gets BBDataSource params, builds params and sets them into BBDataSource
     *
     * @param reader     JsonReader
     * @param dataSource one of BBDataSource objects
     */
    private static void readParams(JsonReader reader, BBDataSource dataSource) throws IOException {
        // An empty array yields an empty list rather than null, so the data source always receives
        // a list once "params" is present.
        reader.beginArray();
        List<ParamPair> params = new ArrayList<>();
        // if BBDataSource contains parameters
        if (!reader.peek().equals(JsonToken.END_ARRAY)) {
            //noinspection ConstantConditions
            while (reader.hasNext()) {
                // Each array element must be an object; fields other than name and value are
                // skipped.
                ParamPair paramPair = new ParamPair();
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "name":
                            paramPair.setName(reader.nextString());
                            break;
                        case "value":
                            paramPair.setValue(reader.nextString());
                            break;
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
                params.add(paramPair);
            }
        }
        reader.endArray();
        // The parsed list replaces whatever params the data source held.
        dataSource.setParams(params);
    }

    public void write(@NonNull JsonWriter writer, @Nullable Map<String, BBDataSource> map) throws IOException {

        // A null map is written as an empty object "{}".
        writer.beginObject();
        if (map != null) {
            for (Map.Entry<String, BBDataSource> entry : map.entrySet()) {
                writer.name(entry.getKey());
                writer.beginObject();
                writer.name("name");
                writer.value(entry.getValue().getName());
                writer.name("uri");
                writer.value(entry.getValue().getUri());
                writer.name("params");
                writer.beginArray();
                // Params are written as an array of {name, value} objects, matching the shape
                // readParams parses.
                for (ParamPair paramPair : entry.getValue().getParams()) {
                    writer.beginObject();
                    writer.name("name");
                    writer.value(paramPair.getName());
                    writer.name("value");
                    writer.value(paramPair.getValue());
                    writer.endObject();
                }
                writer.endArray();
                writer.endObject();
            }
        }
        writer.endObject();
    }
}
