/*
 * This singleton keeps event JSON strings in an in-memory list mirrored to a file and posts the
 * whole list to the URL in preference KEY_URL. init must run first to set the file and reload a
 * saved queue; before that, save writes nothing. reportJson and handle append and persist. upload
 * hands send to a single-thread executor, so sends run one at a time and in order.
 */
package app.cache.store.event.report;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cache.core.base.util.PrefsStore2;

/**
 * Queues the own events (kept in a file) and uploads them in one batch to the report server, the address in the
 * setting KEY_URL. A batch leaves the queue only after the server took it.
 */
public class EventReporter {
    public static final String KEY_URL = "event_report_url";
    private static final String FILE = "event_reports.json";
    private static final EventReporter instance = new EventReporter();
    /**
     * A single worker thread means two sends never overlap, so the head of the queue a send copied
     * is still there when it removes it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> queue = new ArrayList<>();
    private File file;

    public static EventReporter getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        file = new File(context.getFilesDir(), FILE);
        // Clearing first makes a repeated init replace the queue with the file's contents instead
        // of adding a second copy.
        queue.clear();
        try {
            if (file.exists()) {
                // The buffer is sized from the file length; the file holds the JSON array of
                // strings that save wrote.
                byte[] data = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                in.read(data);
                in.close();
                JSONArray array = new JSONArray(new String(data, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    queue.add(array.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized int getSize() {
        return queue.size();
    }

    public synchronized void reportJson(String eventName, String json) {
        queue.add(json);
        // Each call rewrites the whole file with the full queue.
        save();
    }

    // An event its rules mark for sending at once.
    public void handle(String eventName, Map<String, Object> data) {
        // Converts the map to a JSON object string, queues it the same way reportJson does, then
        // starts an upload at once.
        reportJson(eventName, new org.json.JSONObject(data).toString());
        upload();
    }

    public void upload() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        // The URL is read on the worker thread when the send runs, so a changed setting applies to
        // the next upload.
        String url = PrefsStore2.getString(KEY_URL, "");
        List<String> batch;
        synchronized (this) {
            if (TextUtils.isEmpty(url) || queue.isEmpty()) {
                return;
            }
            // Copying under the lock lets the network call run without holding it, so reportJson
            // can keep appending meanwhile.
            batch = new ArrayList<>(queue);
        }
        // Each event stays a string inside the posted array, so the body looks like ["{\"a\":1}"]
        // rather than an array of objects.
        JSONArray array = new JSONArray();
        for (String json : batch) {
            array.put(json);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds; a timeout lands in the catch and
            // the batch stays queued.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(array.toString().getBytes("UTF-8"));
            out.close();
            // Integer division maps codes 200 to 299 to 2, so any 2xx counts as accepted. Other
            // codes and any exception leave the queue as it was for a later upload.
            if (connection.getResponseCode() / 100 == 2) {
                synchronized (this) {
                    // Only the first batch.size() entries, the ones just posted, are removed;
                    // events appended during the request sit after them and stay.
                    queue.subList(0, batch.size()).clear();
                    save();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Every caller holds the instance lock. A null file means init has not run, so the queue then
     * lives only in memory.
     */
    private void save() {
        if (file == null) {
            return;
        }
        try {
            // The whole queue is written each time, replacing the file's previous contents.
            JSONArray array = new JSONArray(queue);
            FileOutputStream out = new FileOutputStream(file);
            out.write(array.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
