import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

        List<String> command = new ArrayList<>();
        command.add(java);
        command.add("-cp");
        command.add(classPath);
        command.add("-Dlvl=" + lvl);
        command.add("-Dcase=" + case1);
        command.add("-Dpage=" + page);
        command.add("-Dchoice=" + choice);
        command.add("-DfromwhereLoader=" + fromwhereLoader);
        command.add("-Dusr=" + usr);
        command.add("EnLoader");

        new ProcessBuilder(command).inheritIO().start();
        System.exit(0);
    }
}
