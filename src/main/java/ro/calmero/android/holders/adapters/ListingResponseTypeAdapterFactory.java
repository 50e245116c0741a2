package ro.calmero.android.holders.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.calmero.android.responses.ListingResponse;

/**
 * Reads a listing response and the objects declared inside it. The server sends an empty object
 * of the listing as an empty array ("[]"); such a value reads as null, and every other value as
 * Gson reads it.
 */
public class ListingResponseTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (!ListingResponse.class.isAssignableFrom(rawType) && rawType.getEnclosingClass() != ListingResponse.class) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(final JsonReader in) throws IOException {
                if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.beginArray();
                    if (!in.hasNext()) {
                        in.endArray();
                        return null;
                    }
                    throw new IOException("Expected an object for " + type + " but found an array at " + in.getPath());
                }
                return delegate.read(in);
            }
        };
    }
}
