import java.io.File;

/**
 * Locates the program's data files under the working folder.
 */
public class DataPaths
{
    /**
     * The file at path, relative to the working folder, with its parent folders made so that it
     * can be written.
     */
    public static File getDataFile(String path)
    {
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        return file;
    }
}
