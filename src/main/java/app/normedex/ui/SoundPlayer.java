package app.normedex.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanrevo.android.wolfandsheep.WolfAndSheep;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the sheep and wolf sounds once and plays them by file name.
 */
public final class SoundPlayer {

  /** The list of sound file names to be loaded. */
  public static final String[] SOUND_FILES = {"sheep.wav", "wolf.wav"};

  /** An instance of the SoundPool to manage and play sounds. */
  public final SoundPool soundPool;

  /** A map to store the loaded sound IDs, keyed by their file name. */
  public final HashMap<String, Integer> soundIds;

  /** The music stream volume, as a fraction of its maximum, read when the player was created. */
  public final float volume;

  /**
   * Constructs a new SoundPlayer instance and loads all required sound files.
   *
   * @param context The game activity, used for accessing assets and system services.
   */
  public SoundPlayer(WolfAndSheep context) {

    soundIds = new HashMap<>();
    // One stream per sound file, so both sounds can play at the same time.
    soundPool = new SoundPool(SOUND_FILES.length, AudioManager.STREAM_MUSIC, 0);

    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // The volume is read only once here, so later changes to the stream volume are not picked up.
    volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // Makes the hardware volume keys adjust the music stream that these sounds play on.
    context.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    for (String fileName : SOUND_FILES) {
      try {
        int soundId = soundPool.load(context.getAssets().openFd(fileName), 1);
        soundIds.put(fileName, soundId);
      } catch (IOException ex) {
        System.out.println("Sound Sample: couldn't load sound " + fileName);
      }
    }
  }


  /**
   * Plays a sound immediately by its file name.
   *
   * @param name The file name of the sound to play (e.g., "sheep.wav").
   */
  public final void playSound(String name) {
    // Names with no loaded id, whether unknown or failed, are skipped silently.
    Integer soundId = soundIds.get(name);
    if (soundId != null) {
      soundPool.play(soundId, volume, volume, 1, 0, 1);
    }
  }
}
