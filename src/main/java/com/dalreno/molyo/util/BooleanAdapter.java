/*
 * Gson adapter that reads loosely typed booleans, accepting true/false literals, numbers and
 * strings, with positive integers meaning true. Writing emits a plain JSON boolean or null.
 */
package com.dalreno.molyo.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader in) throws IOException {
	return readBoolean(in);
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
	writeBoolean(out, value);
    }

    public void writeBoolean(JsonWriter out, Boolean value) throws IOException {
	if (value == null) {
	    out.nullValue();
	} else {
	    out.value(value.booleanValue());
	}
    }

    public Boolean readBoolean(JsonReader in) throws IOException {
	JsonToken peek = in.peek();
	switch (peek) {
	case BOOLEAN:
	    return in.nextBoolean();
	case NULL:
	    in.nextNull();
	    return null;
	case NUMBER:
	    // Positive numbers map to true: 1 or 5 give true, while 0 or -3 give false. nextInt throws
	    // if the value is not an exact int.
	    return in.nextInt() > 0 ? true : false;
	case STRING:
	    // numeric strings count as true when positive, anything else goes through parseBoolean
	    String s = in.nextString();
	    try {
		return Integer.parseInt(s) > 0 ? true : false;
	    } catch (NumberFormatException nfe) {
		return Boolean.parseBoolean(s);
	    }
	default:
	    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
	}
    }
}
