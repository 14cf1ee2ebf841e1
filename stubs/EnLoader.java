/**
 * Stand-in for the suite's loader program, which is another program and not part of this
 * project. It prints the six launch values it was started with, in one line, and ends.
 */
public class EnLoader
{
    public static void main(String[] args)
    {
        System.out.println("EnLoader lvl=" + System.getProperty("lvl")
                + " case=" + System.getProperty("case")
                + " page=" + System.getProperty("page")
                + " choice=" + System.getProperty("choice")
                + " fromwhereLoader=" + System.getProperty("fromwhereLoader")
                + " usr=" + System.getProperty("usr"));
    }
}
