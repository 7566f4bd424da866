/*
 * Reads CSV text from a StringReader. The first line becomes the header and later lines become
 * data rows, and spaces around fields are trimmed. Once a quote is set as the token limit, commas
 * inside quoted fields stay part of the field.
 */
package upo.jcu.io.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class CSVReaderTest {

    @Test
    public void readsHeaderAndTrimmedFields() throws Exception {
        CSVReader reader = new CSVReader(new StringReader("a,b\n1, 2\n3,4"), true);
        assertArrayEquals(new String[]{"a", "b"}, reader.getHeader());
        assertArrayEquals(new String[]{"1", "2"}, reader.getData()[0]);
        assertEquals(2, reader.getData().length);
    }

    @Test
    public void quotedFieldsKeepTheirSeparators() throws Exception {
        CSVReader reader = new CSVReader();
        reader.setTokenLimit("\"");
        reader.read(new StringReader("name,place\n\"Smith, J\",\"Seville, ES\"\nAnn,Rome"));
        assertArrayEquals(new String[]{"name", "place"}, reader.getHeader());
        assertArrayEquals(new String[]{"Smith, J", "Seville, ES"}, reader.getData()[0]);
        assertArrayEquals(new String[]{"Ann", "Rome"}, reader.getData()[1]);
    }
}
