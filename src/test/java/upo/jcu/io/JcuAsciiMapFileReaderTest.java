/*
 * Checks a reader that indexes a text file by line. Each test writes a file into a temporary
 * folder and may set a buffer size. It calls buildBufferBreaks before any read, then counts lines
 * and fetches them by index or one after another. The cases cover lines spread over several
 * buffers, a buffer that ends exactly at the end of the file, empty lines, and a line too long for
 * one buffer.
 */
package upo.jcu.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.PrintWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JcuAsciiMapFileReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String line(int i) {
        return "line number " + i + " " + "x".repeat(i % 30);
    }

    private File write(String text) throws Exception {
        File file = folder.newFile();
        try (PrintWriter out = new PrintWriter(file)) {
            out.print(text);
        }
        return file;
    }

    @Test
    public void readsLinesAcrossBuffers() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            sb.append(line(i)).append('\n');
        }
        JcuAsciiMapFileReader reader = new JcuAsciiMapFileReader(write(sb.toString()));
        reader.setBufferSize(500);
        reader.buildBufferBreaks();
        assertEquals(100, reader.numberOfLines());
        assertEquals(line(18), reader.readLine(18));
        assertEquals(line(99), reader.readLine(99));
        assertEquals(line(0), reader.readLine(0));
        for (int i = 1; i < 100; i++) {
            assertEquals(line(i), reader.readNextLine());
        }
        assertNull(reader.readNextLine());
        reader.close();
    }

    @Test
    public void segmentEndingAtTheEndOfTheFile() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            sb.append(String.format("line%04d\n", i));
        }
        JcuAsciiMapFileReader reader = new JcuAsciiMapFileReader(write(sb.toString()).getPath());
        // Each "lineNNNN\n" is 9 bytes, so 100 lines make 900 bytes, exactly two 450-byte buffers,
        // the second ending at the end of the file.
        reader.setBufferSize(450);
        reader.buildBufferBreaks();
        assertEquals(100, reader.numberOfLines());
        assertEquals("line0099", reader.readLine(99));
    }

    @Test
    public void blankLinesCount() throws Exception {
        JcuAsciiMapFileReader reader = new JcuAsciiMapFileReader(write("a\n\nb\nc\n"));
        reader.buildBufferBreaks();
        assertEquals(4, reader.numberOfLines());
        assertEquals("c", reader.readLine(3));
        assertEquals("", reader.readLine(1));
        assertThrows(Exception.class, () -> reader.readLine(4));
    }

    @Test
    public void lineLongerThanTheBufferIsRefused() throws Exception {
        JcuAsciiMapFileReader reader = new JcuAsciiMapFileReader(write("short\n" + "y".repeat(300) + "\nend\n"));
        reader.setBufferSize(100);
        assertThrows(Exception.class, reader::buildBufferBreaks);
    }
}
