import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays the spoken clips. Callers sleep for each clip's length themselves.
 */
public class Sound
{
    /**
     * Starts the WAV file and returns at once. Where the file or a sound device can't be had it
     * returns without playing.
     */
    public static void play(String fileName)
    {
        try
        {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new File(fileName)));
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP)
                    clip.close();
            });
            clip.start();
        }
        catch (Exception ex)
        {
        }
    }
}
