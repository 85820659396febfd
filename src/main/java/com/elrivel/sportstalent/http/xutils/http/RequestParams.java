package com.elrivel.sportstalent.http.xutils.http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One POST: the address, its headers and the body parameters. The body goes out as
 * multipart/form-data, one part per parameter in the order added; a part's own content type
 * replaces any content-type header set here.
 */
public class RequestParams {
    private final String uri;
    private final List<String[]> headers = new ArrayList<>();
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasBody;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.addFormDataPart(name, value);
        hasBody = true;
    }

    public void addBodyParameter(String name, String value, String contentType) {
        body.addFormDataPart(name, null, RequestBody.create(MediaType.parse(contentType), value));
        hasBody = true;
    }

    /**
     * A file part, sent under its own file name.
     */
    public void addBodyParameter(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(name, file.getName(),
                RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        hasBody = true;
    }

    public Request toRequest() {
        Request.Builder builder = new Request.Builder().url(uri)
                .post(hasBody ? body.build() : RequestBody.create(null, new byte[0]));
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder.build();
    }
}
