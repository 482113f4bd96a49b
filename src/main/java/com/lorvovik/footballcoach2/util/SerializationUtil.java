package com.lorvovik.footballcoach2.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

/**
 * Turns a Serializable object into one Base64 text field and back. The save file is
 * line-oriented and comma-joined, so the text must hold neither a comma nor a line break: plain
 * Base64 (A-Z a-z 0-9 + / =) without line wrapping has neither. Android's Base64 is used, since
 * java.util.Base64 needs API 26.
 */
public class SerializationUtil {

    /**
     * Takes an Object, not a Serializable, because callers pass List-typed fields. Failures are
     * thrown unchecked, so a save stops before its END_FILE line and is seen as incomplete.
     */
    public static String serializeToString(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream inside the try flushes its buffered block data into bytes. Calling
        // toByteArray before the close could return a cut-off stream.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The input is trimmed, because a line read back may keep a stray '\r' from another
     * platform's line break, and the decoder rejects it. Throws (never returns null) on bad input,
     * so callers that catch can fall back to a fresh object.
     */
    public static Object deserialize(String s) {
        // DEFAULT also decodes the NO_WRAP text written above. A malformed string makes the
        // decoder throw IllegalArgumentException.
        byte[] data = Base64.decode(s.trim(), Base64.DEFAULT);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is wrapped to keep the method free of a
            // throws clause.
            throw new RuntimeException(e);
        }
    }
}
