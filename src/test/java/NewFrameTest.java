/*
 * Tests that drive the real exercise window under a display as a child would, with buttons pressed
 * by doClick and the sound switch, answer slots and ranges clicked through their mouse listeners.
 * open sets the launch properties before building the frame and deletes that user's history file,
 * so every test starts with zero counts. close disposes the frame and deletes the file again. Each
 * test has its own user id, so no two tests share a history file. Clicks run on the event dispatch
 * thread and finish before the next check, and waitFor polls for the end of the timed spoken
 * steps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the real frame under a display, as a child uses it: buttons by doClick, slots, ranges
 * and the sound switch through their mouse listener. Each test has a user id of its own.
 */
public class NewFrameTest
{
    /**
     * Set only by open, so it stays null in a test that never opens a window, such as the launcher
     * test.
     */
    private NewFrame frame;
    private File historyFile;

    /**
     * The properties are set before the constructor, since the frame reads the launch values as it
     * is built.
     */
    private NewFrame open(int usr)
    {
        System.setProperty("fromwhereLoader", "7");
        System.setProperty("usr", Integer.toString(usr));
        // The path is relative to the working folder, so user 9101 gives
        // Files/CData8/history9101.txt.
        historyFile = new File("Files/CData8/history" + usr + ".txt");
        historyFile.delete();
        frame = new NewFrame();
        return frame;
    }

    @After
    public void close()
    {
        // With no frame, historyFile is null as well, and returning here keeps dispose and delete
        // off null references.
        if (frame == null)
            return;
        frame.dispose();
        historyFile.delete();
    }

    private static void click(JButton b) throws Exception
    {
        // invokeAndWait runs the click on the event dispatch thread and blocks until its listeners
        // have run.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static void click(JLabel l) throws Exception
    {
        // Labels have no doClick, so a single MOUSE_CLICKED event at (1, 1) with no modifiers and
        // a click count of 1 is dispatched to the label's own listeners.
        SwingUtilities.invokeAndWait(() -> l.dispatchEvent(
                new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    private static void waitFor(BooleanSupplier done) throws Exception
    {
        // Polls up to 300 times at 100 ms, about 30 seconds, then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }

    private static boolean shown(java.awt.Component c)
    {
        // A component moved to a negative x or sized to zero width counts as hidden.
        return c.getX() >= 0 && c.getWidth() > 0;
    }

    /** Sound off by its switch, then play, and wait for the presentation to end. */
    private void play() throws Exception
    {
        // Speech is switched off by the second circle before play. The wait ends only when the
        // wait flag is clear and the first answer button is enabled.
        click(frame.circle2Label);
        click(frame.playb);
        waitFor(() -> !frame.wait && frame.button[1].isEnabled());
    }

    @Test
    public void startOpensTheChoiceScreen()
    {
        open(9101);
        assertTrue(frame.isVisible());
        assertTrue(shown(frame.historyb));
        assertTrue(shown(frame.newhistoryb));
        assertTrue(shown(frame.playb) && frame.playb.isEnabled());
        assertTrue(shown(frame.exitb));
        assertTrue(shown(frame.lineofTittleLabel[1]));
    }

    @Test
    public void otherLoaderCodeHandsTheSixValuesBackToTheLoader() throws Exception
    {
        // The program runs in a separate JVM from target/classes, because handing back to the
        // loader calls System.exit, which would end the test JVM. readAllBytes blocks until the
        // child's merged output closes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", "target/classes", "-Dlvl=1", "-Dcase=2", "-Dpage=3",
                "-Dchoice=4", "-DfromwhereLoader=0", "-Dusr=6", "Cprostheto8").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor());
        // With fromwhereLoader=0, the six values must reach EnLoader unchanged, and the program
        // must still end with status 0.
        assertTrue(out, out.contains("EnLoader lvl=1 case=2 page=3 choice=4 fromwhereLoader=0 usr=6"));
    }

    @Test
    public void soundSwitchTurnsSpeechOffAndOn() throws Exception
    {
        open(9102);
        // The second circle turns speech off and takes the dot icon, and the first circle shows
        // the empty icon until it is clicked.
        click(frame.circle2Label);
        assertFalse(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle2Label.getIcon());
        assertSame(frame.circleWIcon, frame.circle1Label.getIcon());
        click(frame.circle1Label);
        assertTrue(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle1Label.getIcon());
    }

    @Test
    public void playShowsOneOfTheSumsAndEnablesTheAnswers() throws Exception
    {
        open(9103);
        play();
        assertTrue(frame.thesira >= 1 && frame.thesira <= 36);
        int n1 = frame.number1ofOperation, n2 = frame.number2ofOperation;
        // Only sums below 20 are drawn. For example, 11 + 8 = 19 is allowed, while 12 + 8 = 20 can
        // never appear.
        assertTrue(n1 >= 11 && n1 <= 18 && n2 >= 1 && n2 <= 8);
        assertEquals(n1 + n2, frame.theRezult);
        assertTrue(frame.theRezult < 20);
        assertSame(frame.IconAddG[n1], frame.num1OfOperationLabel.getIcon());
        assertSame(frame.IconAddG[n2], frame.num2OfOperationLabel.getIcon());
        for (int i = 1; i < 21; i++)
            assertTrue(shown(frame.button[i]) && frame.button[i].isEnabled());
    }

    @Test
    public void answersAreRecordedAndHelpWithholdsTheSuccess() throws Exception
    {
        open(9104);
        play();
        int first = frame.thesira, right = frame.theRezult;
        // The button numbered theRezult is the right answer. It shows a green digit, hides the
        // answer buttons and re-enables play, and the history file then holds one try and one
        // success for that item.
        click(frame.button[right]);
        assertSame(frame.IconAddG[right], frame.answerOfOperationLabel.getIcon());
        waitFor(() -> frame.playb.isEnabled());
        assertFalse(shown(frame.button[1]));
        frame.readHistoryFile();
        assertEquals(1, frame.tries[first]);
        assertEquals(1, frame.successes[first]);

        play();
        int second = frame.thesira;
        // A wrong answer shows a red digit and leaves the buttons in use. It counts as a try
        // without a success.
        click(frame.button[frame.theRezult + 1]);
        assertSame(frame.IconAddR[frame.theRezult + 1], frame.answerOfOperationLabel.getIcon());
        waitFor(() -> !frame.wait && frame.button[1].isEnabled());
        frame.readHistoryFile();
        assertEquals(1, frame.tries[second]);
        assertEquals(0, frame.successes[second]);

        click(frame.teacherb);
        waitFor(() -> !frame.wait);
        // A right answer given after help is recorded without a success, so the count stays at 0.
        click(frame.button[frame.theRezult]);
        frame.readHistoryFile();
        assertEquals(0, frame.successes[second]);
    }

    @Test
    public void helpSplitsTheFirstNumberIntoTenAndTheRest() throws Exception
    {
        open(9105);
        play();
        // For example, with 14 + 3, help shows 14 = 10 + 4, then 10 + 4 + 3, and the arc ends on
        // number 7, that is n1 - 10 + n2.
        int n1 = frame.number1ofOperation, n2 = frame.number2ofOperation;
        click(frame.teacherb);
        waitFor(() -> !frame.wait);
        assertTrue(frame.hastakenhelp);
        assertSame(frame.IconHelpG[n1], frame.num1OfHelp1Label.getIcon());
        assertSame(frame.IconHelpG[10], frame.num2OfHelp1Label.getIcon());
        assertSame(frame.IconHelpG[n1 - 10], frame.answerOfHelp1Label.getIcon());
        assertSame(frame.IconAddG[10], frame.num1lastLabel.getIcon());
        assertSame(frame.IconAddG[n1 - 10], frame.num2alastLabel.getIcon());
        assertSame(frame.IconAddG[n2], frame.num2blastLabel.getIcon());
        assertTrue(shown(frame.arc2Label));
        assertTrue(shown(frame.numberLabel[n1 - 10 + n2]));

        // help straight after write mode, before any slot is chosen, still takes the answer
        click(frame.towriteb);
        click(frame.teacherb);
        waitFor(() -> !frame.wait);
        // n1 + n2 + 1 is always wrong, so the red icon shows that help after write mode still
        // accepted the answer.
        click(frame.button[n1 + n2 + 1]);
        assertSame(frame.IconAddR[n1 + n2 + 1], frame.answerOfOperationLabel.getIcon());
    }

    @Test
    public void writeModeMarksTheEntriesAndShowsTheArc() throws Exception
    {
        open(9106);
        play();
        // Write mode disables the answer buttons until a slot is chosen. For example, with 15 the
        // rest is 5, and button 10 is right in the first slot.
        int rest = frame.number1ofOperation - 10;
        click(frame.towriteb);
        assertFalse(frame.button[1].isEnabled());
        click(frame.num1lastLabel);
        click(frame.button[10]);
        assertSame(frame.IconAddG[10], frame.num1lastLabel.getIcon());
        // A second answer in the same slot replaces the first, and a wrong one sets iswrong[1].
        click(frame.button[rest]);
        assertSame(frame.IconAddR[rest], frame.num1lastLabel.getIcon());
        assertTrue(frame.iswrong[1]);

        click(frame.num2alastLabel);
        click(frame.button[rest + 1]);
        assertSame(frame.IconAddR[rest + 1], frame.num2alastLabel.getIcon());
        // The arc appears only once the second slot holds the right rest.
        assertFalse(shown(frame.arc2Label));
        click(frame.button[rest]);
        assertSame(frame.IconAddG[rest], frame.num2alastLabel.getIcon());
        assertTrue(shown(frame.arc2Label));
    }

    @Test
    public void instructionPlaysAndEnablesTheScreenAgain() throws Exception
    {
        open(9107);
        play();
        click(frame.instructions1b);
        // The flag is already set when the click returns, so the spoken instruction holds the
        // screen until it ends.
        assertTrue(frame.wait);
        waitFor(() -> !frame.wait);
        assertTrue(frame.instructions1b.isEnabled() && frame.instructions2b.isEnabled());
        assertTrue(frame.teacherb.isEnabled() && frame.towriteb.isEnabled());
        assertTrue(frame.button[1].isEnabled());
    }

    @Test
    public void homeReturnsToTheChoiceScreen() throws Exception
    {
        open(9108);
        play();
        click(frame.button[frame.theRezult]);
        waitFor(() -> frame.playb.isEnabled() && frame.homeb.isEnabled());
        click(frame.homeb);
        assertTrue(shown(frame.historyb));
        assertTrue(shown(frame.backgroundPanel));
        assertTrue(shown(frame.lineofTittleLabel[1]));
    }

    @Test
    public void historyListsTheRangeWithSuccessesOverTries() throws Exception
    {
        open(9109);
        // Items run in order of the first number and then the second, so 11 + 1 to 11 + 8 are
        // items 1 to 8, and 12 + 1 is item 9.
        frame.tries[1] = 4;      // 11 + 1 = 12
        frame.successes[1] = 3;
        frame.tries[9] = 2;      // 12 + 1 = 13, never wrong
        frame.successes[9] = 2;
        frame.tries[8] = 5;      // 11 + 8 = 19, another range
        frame.writeHistoryFile(37);
        click(frame.historyb);
        assertTrue(shown(frame.texttotalchoiceLabel[1]));
        // The first range button lists only the items whose sum is between 12 and 15.
        click(frame.texttotalchoiceLabel[1]);

        for (int k = 1; k < 37; k++)
        {
            int r = frame.rezultofNumbers[k];
            assertEquals("item " + k, r >= 12 && r <= 15, shown(frame.numbersLabel[k]));
        }
        assertEquals("11 + 1", frame.numbersLabel[1].getText());
        // With 3 of 4 right, the success bar is 0.75 of the tries bar. The bar is red while a
        // failure exists and yellow when every try was a success.
        assertEquals("3 / 4 ", frame.numsuccessLabel[1].getText());
        assertEquals((int) (0.75f * frame.triesPanel[1].getWidth()), frame.successPanel[1].getWidth());
        assertEquals(Color.red, frame.triesPanel[1].getBackground());
        assertEquals(Color.yellow, frame.triesPanel[9].getBackground());
        assertEquals(frame.triesPanel[9].getWidth(), frame.successPanel[9].getWidth());
        // An item never tried reads "0 / 0 " with its trailing space and shows no success bar.
        assertEquals("0 / 0 ", frame.numsuccessLabel[2].getText());
        assertFalse(shown(frame.successPanel[2]));
    }

    @Test
    public void clearHistorySetsEveryCountToZero() throws Exception
    {
        open(9110);
        for (int k = 1; k < 37; k++)
        {
            frame.tries[k] = k;
            frame.successes[k] = 1;
        }
        frame.writeHistoryFile(37);
        // Clearing is checked by reading the file back after the click, not from the arrays in
        // memory.
        click(frame.newhistoryb);
        frame.readHistoryFile();
        for (int k = 1; k < 37; k++)
        {
            assertEquals(0, frame.tries[k]);
            assertEquals(0, frame.successes[k]);
        }
    }

    @Test
    public void historyFileKeepsTriesAndSuccessesPerSum() throws Exception
    {
        open(9111);
        // As on a first run, delete removes the folder only when it is empty, so the writes must
        // recreate it.
        historyFile.getParentFile().delete(); // as on a first run, when empty
        int k = frame.sirainfile[13][4];
        frame.Dealwritehistoryfile(1, k);
        frame.Dealwritehistoryfile(2, k);
        List<String> lines = Files.readAllLines(historyFile.toPath());
        // The file always has 36 lines, one per item, each holding tries and successes.
        assertEquals(36, lines.size());
        // Line k - 1 holds item k, and the calls with 1 and then 2 leave it at two tries and one
        // success, while the next item stays at 0,0.
        assertEquals("2,1", lines.get(k - 1));
        assertEquals("0,0", lines.get(k));

        frame.tries[k] = 0;
        frame.successes[k] = 0;
        frame.readHistoryFile();
        assertEquals(2, frame.tries[k]);
        assertEquals(1, frame.successes[k]);
    }

    @Test
    public void historyFileSkipsBlankLinesAndResetsWhenEmpty() throws Exception
    {
        open(9112);
        // A blank line uses no item, so 5,2 still goes to item 3. A line without a comma uses item
        // 2 but leaves its value of 7 unchanged.
        Files.write(historyFile.toPath(), "3,1\n\nno comma\n5,2\n".getBytes(StandardCharsets.UTF_8));
        frame.tries[2] = 7;
        frame.readHistoryFile();
        assertEquals(3, frame.tries[1]);
        assertEquals(7, frame.tries[2]);
        assertEquals(5, frame.tries[3]);
        assertEquals(2, frame.successes[3]);

        // An empty file resets every count to zero and is rewritten with 36 lines.
        Files.write(historyFile.toPath(), new byte[0]);
        frame.readHistoryFile();
        assertEquals(0, frame.tries[1]);
        assertEquals(36, Files.readAllLines(historyFile.toPath()).size());
    }

    @Test
    public void lotteryNeverRepeatsAndFavoursTheFailedSum() throws Exception
    {
        open(9113);
        // Item 5 has failed all 10 of its tries, and every other item has succeeded 10 times out
        // of 10.
        for (int k = 1; k < 37; k++)
        {
            frame.tries[k] = 10;
            frame.successes[k] = k == 5 ? 0 : 10;
        }
        frame.writeHistoryFile(37);
        int[] drawn = new int[37];
        int previous = 0;
        for (int n = 0; n < 1000; n++)
        {
            frame.thenumbersToAdd();
            // A draw never repeats the one before, and over 1000 draws item 5 must come up more
            // than twice as often as any other item.
            assertNotEquals(previous, frame.thesira);
            previous = frame.thesira;
            drawn[previous]++;
        }
        for (int k = 1; k < 37; k++)
            if (k != 5)
                assertTrue("item " + k, drawn[5] > 2 * drawn[k]);
    }
}
