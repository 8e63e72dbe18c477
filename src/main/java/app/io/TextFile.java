package app.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The TextFile class is the implementation of a FileHandle used for
 * reading and writing textual information.
 */

public final class TextFile extends FileHandle
{
    /* member properties */

    /** the printed file stream writer */
    private PrintWriter writer;

    /** the read file stream reader */
    private BufferedReader reader;


    /**
     * Constructs a text file handle. The file handle supports two modes:
     * write or read mode. On any other mode or an I/O error both streams
     * are null.
     *
     * @param filename : file name
     * @param mode     : opening mode.Use 'w' for writing,use 'r' for reading
     */
    public TextFile(String filename, char mode)
    {
        super(filename);

        // opens file handle, sets up streams

        try
        {
            // Only 'w' and 'r' open a stream; any other mode leaves both streams null, so callers
            // must null-check the getter they use.
            if (mode == 'w')
            {
                reader = null;
                // FileWriter creates the file or truncates an existing one, so write mode discards
                // any earlier contents.
                writer = new PrintWriter(new FileWriter(filename));
            } else if (mode == 'r')
            {
                writer = null;
                // A missing or unreadable file throws FileNotFoundException, an IOException, which
                // leaves both streams null below.
                reader = new BufferedReader(new FileReader(filename));
            } else
            {
                writer = null;
                reader = null;
            }
        } catch (IOException e)
        {
            writer = null;
            reader = null;

        }

    }


    /**
     * Accesses read stream.
     *
     * @return read file stream reader
     */
    public final BufferedReader getReader()
    {
        // returns reader

        return reader;
    }

    /**
     * Accesses write stream.
     *
     * @return write stream writer
     */
    public final PrintWriter getWriter()
    {
        // returns writer

        return writer;
    }

    /**
     * Close text file,close streams
     */
    public final void close()
    {
        try
        {
            if (writer != null) writer.close();
            // Only reader.close can throw IOException here; PrintWriter.close does not, so the
            // writer is always closed first.
            if (reader == null) return;
            reader.close();
        } catch (IOException e)
        {
            /* ignored */

        }
    }
}
