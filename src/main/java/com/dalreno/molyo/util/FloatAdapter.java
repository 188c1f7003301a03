/*
 * Gson adapter that reads numbers leniently as Float. Numeric strings and number tokens are
 * parsed, blank or unparsable text becomes 0, and JSON null stays null. Writing emits the Number
 * or null.
 */
package com.dalreno.molyo.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class FloatAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader in) throws IOException {
	return readFloat(in);
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
	writeFloat(out, value);
    }

    public void writeFloat(JsonWriter out, Number value) throws IOException {
	if (value == null) {
	    out.nullValue();
	} else {
	    out.value(value);
	}
    }

    public Number readFloat(JsonReader in) throws IOException {
	Number n = 0;
	JsonToken peek = in.peek();
	switch (peek) {
	case STRING:
	case NUMBER:
	    // nextString also works on NUMBER tokens, so both cases share one parse. For example, "
	    // 2.5 " trims to 2.5f, while "abc" gives 0.
	    String s = in.nextString().trim();
	    if (s.length() == 0) {
		n = 0;
	    } else {
		try {
		    n = Float.parseFloat(s);
		} catch (NumberFormatException nfe) {
		    n = 0;
		}
	    }
	    return n;
	case NULL:
	    in.nextNull();
	    return null;
	default:
	    throw new IllegalStateException("Expected Integer but was " + peek);
	}
    }

}
