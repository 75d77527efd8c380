/*
 * An embedded NanoHTTPD server: startServer binds it to a port, with files taken from a folder
 * under the app's files dir, and serve answers each request. The static title and text fields are
 * shared by every instance, so whatever code writes them changes what the next /lowerthird request
 * returns.
 */
package sam.songbook.english.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the lower-third page from the app's folder and, at /lowerthird, the lower third to show.
 */
public class WebServer extends NanoHTTPD {
    public static String title = "";
    public static String text = "";
    private final File root;

    public WebServer(int port, File root) {
        super(port);
        this.root = root;
    }

    public static void startServer(Context context, int port, String appPath) {
        try {
            // The true argument runs the server on a daemon thread. If binding fails, the error is
            // only logged and no server runs.
            new WebServer(port, new File(context.getFilesDir(), appPath)).start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            Log.e("WebServer", "The web server can't start", e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.equals("/lowerthird")) {
                String body = new JSONObject().put("title", title).put("text", text).toString();
                return newFixedLengthResponse(Response.Status.OK, "application/json", body);
            }
            // The root path maps to index.html and any other path is looked up under root. A
            // missing file throws and ends in the 404 below.
            File file = new File(root, uri.equals("/") ? "index.html" : uri);
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                    new FileInputStream(file), file.length());
        } catch (IOException | JSONException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found");
        }
    }
}
