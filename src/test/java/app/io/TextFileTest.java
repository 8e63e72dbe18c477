/*
 * Tests TextFile's modes: 'w' opens only a writer and replaces the old contents, 'r' opens only a
 * reader, and another mode letter or a missing file to read leaves both null. The writer is closed
 * before reading back so the written line is on disk.
 */
package app.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextFileTest
{
    @Test
    void writeTruncatesReadReadsBackAndOtherModesOrMissingFilesOpenNothing(@TempDir Path dir) throws Exception
    {
        Path path = dir.resolve("a.txt");
        Files.writeString(path, "old contents\n");

        TextFile out = new TextFile(path.toString(), 'w');
        assertNull(out.getReader());
        out.getWriter().println("new");
        out.close();

        TextFile in = new TextFile(path.toString(), 'r');
        assertNull(in.getWriter());
        assertEquals("new", in.getReader().readLine());
        assertNull(in.getReader().readLine());
        in.close();

        TextFile other = new TextFile(path.toString(), 'a');
        assertNull(other.getReader());
        assertNull(other.getWriter());
        other.close();

        // A missing file gives null accessors rather than an exception.
        TextFile missing = new TextFile(dir.resolve("none.txt").toString(), 'r');
        assertNull(missing.getReader());
        assertNull(missing.getWriter());
    }
}
