/**
 * Start class of the exercise. The loader starts it with the launch values as system properties,
 * which NewFrame reads.
 */
public class Cprostheto8
{
    public static void main(String[] args)
    {
        new NewFrame();
    }
}
