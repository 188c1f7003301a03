/*
 * Builds a multipart/form-data request body in memory so that one form field can carry several
 * file streams. addFileStreams queues the streams under a key. getEntity then writes, in order,
 * the plain text params, the queued streams, and the streams and files set through the inherited
 * put methods, each as its own part, and ends with the closing boundary. When nothing is queued,
 * it hands the work back to RequestParams unchanged.
 */
package com.dalreno.molyo.util;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RequestParams that can send several file streams under one form field name (RequestParams
 * keeps one stream per name), as a multipart/form-data body.
 */
public class MultipartParams extends RequestParams {
    /**
     * Each entry is {key, stream, file name or null, content type or null}. It has four elements,
     * one fewer than the entries built in getEntity, so the close check there falls back to
     * autoCloseInputStreams for these.
     */
    private final List<Object[]> fileStreams = new ArrayList<Object[]>();

    /**
     * Adds one part per stream, and all of them share the key, file name and content type. An
     * empty list adds nothing, and parts keep the order in which they were added.
     */
    public void addFileStreams(String key, List<InputStream> streams, String name, String contentType) {
        for (InputStream stream : streams) {
            fileStreams.add(new Object[]{key, stream, name, contentType});
        }
    }

    @Override
    public HttpEntity getEntity(ResponseHandlerInterface progressHandler) throws IOException {
        // Only queued streams switch to this writer. Inherited stream or file params on their own
        // still go through the parent's entity.
        if (fileStreams.isEmpty()) {
            return super.getEntity(progressHandler);
        }
        String boundary = "----molyo" + System.currentTimeMillis();
        // The whole body is buffered before it is sent, so memory grows with the total size of the
        // streams, and progressHandler is never used on this path.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BasicNameValuePair e : getParamsList()) {
            writePart(out, boundary, "name=\"" + e.getName() + "\"", "text/plain; charset=UTF-8");
            out.write(e.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes());
        }
        // The streams and files put the inherited way go out too, each closed as RequestParams would.
        List<Object[]> parts = new ArrayList<Object[]>(fileStreams);
        for (Map.Entry<String, StreamWrapper> e : streamParams.entrySet()) {
            StreamWrapper w = e.getValue();
            parts.add(new Object[]{e.getKey(), w.inputStream, w.name, w.contentType, w.autoClose});
        }
        for (Map.Entry<String, FileWrapper> e : fileParams.entrySet()) {
            FileWrapper w = e.getValue();
            parts.add(new Object[]{e.getKey(), new FileInputStream(w.file),
                    w.customFileName != null ? w.customFileName : w.file.getName(), w.contentType, true});
        }
        int i = 0;
        for (Object[] f : parts) {
            // Parts without a name get file0, file1 and so on. i advances only for these, so three
            // parts named, unnamed and unnamed become name, file0 and file1.
            String fileName = f[2] != null ? (String) f[2] : "file" + (i++);
            writePart(out, boundary, "name=\"" + f[0] + "\"; filename=\"" + fileName + "\"",
                    f[3] != null ? (String) f[3] : APPLICATION_OCTET_STREAM);
            InputStream in = (InputStream) f[1];
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            // Queued parts have four elements and follow autoCloseInputStreams. Inherited streams
            // carry their own autoClose flag. Files opened above carry true, so they are always
            // closed.
            if (f.length > 4 ? (Boolean) f[4] : autoCloseInputStreams) {
                in.close();
            }
            out.write("\r\n".getBytes());
        }
        // The boundary with a trailing "--" marks the end of the body. Without it, the server
        // cannot tell that the last part is complete.
        out.write(("--" + boundary + "--\r\n").getBytes());
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void writePart(ByteArrayOutputStream out, String boundary, String disposition,
                                  String contentType) throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
    }
}
