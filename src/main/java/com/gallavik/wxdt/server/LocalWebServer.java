package com.gallavik.wxdt.server;

import com.gallavik.wxdt.base.MyApplication;

import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the app's assets on http://localhost:9997 (the port of Constant.EARTH_URL), so
 * /web/mars3d/example/main.html is the asset web/mars3d/example/main.html. start(int) takes the
 * socket read timeout; the port is fixed here.
 */
public class LocalWebServer extends NanoHTTPD {

    private static final int PORT = 9997;

    public LocalWebServer() {
        super("localhost", PORT);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            InputStream in = MyApplication.getContext().getAssets().open(path);
            return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path), in);
        } catch (IOException e) {
            // Missing files and folders both end up here.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
    }
}
