/*
 * Gson adapter that reads numbers leniently as Integer. Number tokens and numeric strings are
 * parsed, empty or unparsable text becomes 0, and JSON null stays null. Writing emits the Number
 * or null.
 */
package com.dalreno.molyo.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class IntegerAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader in) throws IOException {
	return readInteger(in);
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
	writeInteger(out, value);
    }

    public void writeInteger(JsonWriter out, Number value) throws IOException {
	if (value == null) {
	    out.nullValue();
	} else {
	    out.value(value);
	}
    }

    public Number readInteger(JsonReader in) throws IOException {
	Number n = 0;
	JsonToken peek = in.peek();
	switch (peek) {
	case STRING:
	case NUMBER:
	    // Integer.parseInt rejects decimals, so "3.7" or a number token 3.7 reads as 0, as does ""
	    // after trimming; " 42 " gives 42.
	    String s = in.nextString().trim();
	    if (s.length() == 0) {
		n = 0;
	    } else {
		try {
		    n = Integer.parseInt(s);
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
