/*
 * Stores claim events as UTF-8 JSON files and lists stored files. persistEvent encodes an event,
 * writes it under a counter-numbered name, then trims the session directory to a cap taken from
 * settings. The listing methods read directories held by SessionDirectories, and the static
 * helpers read, write and delete whole files.
 */
package events;

import sorting.FileComparator;

import storage.EventSink;
import storage.FileFilter;

import model.ClaimEvent;

import encoding.JsonEncoder;

import text.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class EventFileStore {

    public static final Charset UTF_8;
    public static final int MAX_FILES = 15;
    public static final JsonEncoder ENCODER;
    public static final FileComparator COMPARATOR;
    public static final FileFilter FILTER;
    public final SessionDirectories directories;
    public final com.google.firebase.crashlytics.internal.settings.a_2 settingsProvider;
    public final EventSink sink;
    /**
     * Being atomic, it gives each concurrent persistEvent call a distinct number. It starts at 0
     * for every new instance.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    static {
        UTF_8 = Charset.forName("UTF-8");
        ENCODER = new JsonEncoder();
        COMPARATOR = new FileComparator(6);
        FILTER = new FileFilter(2);
    }

    public EventFileStore(SessionDirectories directories, com.google.firebase.crashlytics.internal.settings.a_2 settingsProvider, EventSink logFileManager) {
        this.directories = directories;
        this.settingsProvider = settingsProvider;
        this.sink = logFileManager;
    }

    /**
     * Each delete's boolean result is ignored, so a file that cannot be removed stays without any
     * error.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        // Reads in 8192-byte chunks until read returns -1 at end of stream. All bytes are decoded
        // at once, so multi-byte characters split across chunks stay intact. An empty file yields
        // "".
        byte[] bytes = new byte[8192];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            int read;
            while ((read = inputStream.read(bytes)) > 0) {
                buffer.write(bytes, 0, read);
            }
        }
        return new String(buffer.toByteArray(), UTF_8);
    }

    public static void writeFile(File toFile, String text) throws IOException {
        // FileOutputStream without append truncates an existing file. The writer closes first,
        // flushing its buffered characters before the stream closes.
        try (OutputStream stream = new FileOutputStream(toFile);
             OutputStreamWriter writer = new OutputStreamWriter(stream, UTF_8)) {
            writer.write(text);
        }
    }

    public final ArrayList<File> listSortedFiles() {
        ArrayList<File> result = new ArrayList<>();
        // Open and closed session files are sorted together, while reports are sorted on their own
        // and appended last, so every report follows every session entry.
        result.addAll(SessionDirectories.asFileList(((File) directories.openSessions).listFiles()));
        result.addAll(SessionDirectories.asFileList(((File) directories.closedSessions).listFiles()));
        Collections.sort(result, COMPARATOR);
        List<File> reports = SessionDirectories.asFileList(((File) directories.reports).listFiles());
        Collections.sort(reports, COMPARATOR);
        result.addAll(reports);
        return result;
    }

    public final NavigableSet<String> listFileNamesDescending() {
        List<String> names = SessionDirectories.asFileList(((File) directories.files).list());
        // TreeSet drops duplicate names and sorts them in natural String order. The descending
        // view turns "a", "c", "b" into "c", "b", "a".
        return new TreeSet<>(names).descendingSet();
    }

    public final void persistEvent(ClaimEvent event, String sessionId, boolean isLast) {
        SessionDirectories directories = this.directories;
        // The cap is read from the settings provider on each call.
        int maxFiles = settingsProvider.b().a.s;
        String json = JsonEncoder.CONVERTER.encode(event);
        String suffix = !isLast ? "" : "_";
        // For example, counter 42 gives the middle part "0000000042" (ten digits, zero-padded),
        // and isLast adds a trailing "_".
        String filename = Strings.concat("event", String.format(Locale.US, "%010d", counter.getAndIncrement()), suffix);
        try {
            writeFile(directories.sessionFile(sessionId, filename), json);
        } catch (IOException e) {
            Logger.getLogger(EventFileStore.class.getName()).log(Level.WARNING, "Could not persist event for session " + sessionId, e);
        }
        FileFilter filter = new FileFilter(3);
        File sessionDir = new File((File) directories.files, sessionId);
        // Creates the directory if it is absent so that listFiles has a directory to list.
        sessionDir.mkdirs();
        List<File> files = SessionDirectories.asFileList(sessionDir.listFiles(filter));
        Collections.sort(files, new FileComparator(7));
        // Delete the oldest event files until no more than maxFiles remain.
        int overflow = files.size();
        // Deletes from the front of the sorted list. With 18 files and a cap of 15, the first 3
        // are deleted and then the loop stops.
        for (File file : files) {
            if (overflow <= maxFiles) {
                break;
            }
            SessionDirectories.deleteFile(file);
            overflow--;
        }
    }
}
