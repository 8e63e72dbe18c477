package app.io;

/**
 * The FileHandle class handles file input/output, a TextFile object or
 * a BinFile object may be represented by a file handle. This class is the
 * super class for these file handles. Subclass constructors are responsible
 * for opening the file from disk.
 */

public abstract class FileHandle
{
    /* constructors */

    /**
     * Constructs a file handle. Every file handle is associated with a file.
     * A file handle represents a pair of streams used to read or write
     * text/binary information.
     *
     * @param filename : file name
     */
    public FileHandle(String filename)
    {
    }
}
