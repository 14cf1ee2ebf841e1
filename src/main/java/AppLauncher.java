import java.io.File;

/**
 * Hands control back to the suite's loader: starts EnLoader in a new JVM with the launch values,
 * then ends this program.
 */
public class AppLauncher
{
    /**
     * Starts EnLoader with -Dlvl, -Dcase, -Dpage, -Dchoice, -DfromwhereLoader and -Dusr, on the
     * class path that app was loaded from and in the same working folder, then exits with 0.
     */
    public static void returnToEnLoaderAndExit(Class<?> app, int lvl, int case1, int page, int choice,
            int fromwhereLoader, int usr) throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classPath = new File(app.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();

        new ProcessBuilder(java, "-cp", classPath, "-Dlvl=" + lvl, "-Dcase=" + case1, "-Dpage=" + page,
                "-Dchoice=" + choice, "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + usr, "EnLoader")
                .inheritIO().start();
        System.exit(0);
    }
}
