/*
 * Serves as the listener for banner ad loads and profile installer results, and also holds static
 * byte helpers. The profile installer callbacks log each result under the ProfileInstaller tag
 * unless kind is 2, while the ad callbacks ignore kind. lookupSuffixRule binary-searches a sorted,
 * newline-separated byte table for a dotted rule built from label byte arrays. deserialize and
 * toByteString turn hex or UTF-8 text into ImmutableBytes.
 */
package app.normedex.ui;

import android.util.Log;

import banner.LoadedBannerAd;

import bytes.ImmutableBytes;

import hex.HexDigits;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import listeners.AdEventCallbackImpl;

import loading.AdLoadError;
import loading.AdLoadListener;

import profile.ProfileInstallListener;

/**
 * Callback for banner ad loading and profile installer results; {@link #kind} 2 ignores
 * the profile installer results.
 */
public final class AdCallbackAdapter implements AdLoadListener, ProfileInstallListener {

  public static AdCallbackAdapter instance;

  /**
   * Only the profile installer callbacks read this: 2 silences them, and any other value logs.
   */
  public final int kind;

  public AdCallbackAdapter(int kind)
  {
    this.kind = kind;
  }

  /**
   * Binary search over newline separated rules in {@code bytes} for the rule made of
   * {@code labels} starting at {@code labelIndex}, joined by dots.
   */
  public static final String lookupSuffixRule(byte[] bytes, byte[][] labels, int labelIndex) {
    // The search window is a byte range of the table; each line must end with a newline (byte 10),
    // including the last one, or the scan below runs past the array.
    int high = bytes.length;
    int low = 0;

    while (low < high) {
      int mid;
      // Move back to the start of the line containing the midpoint.
      for (mid = (low + high) / 2; mid > -1 && bytes[mid] != 10; --mid) {
      }

      int start = mid + 1;
      // length starts at 1, so each line is assumed to hold at least one byte before its newline.
      int length = 1;
      int end;
      while (true) {
        end = start + length;
        if (bytes[end] == 10) {
          break;
        }
        ++length;
      }

      int lineLength = end - start;
      // Cursor state for comparing the dotted key with the line: the current label, the offset
      // inside it, the offset in the line, and whether a dot separator is due next.
      int currentLabel = labelIndex;
      int expectDot = 0;
      int labelOffset = 0;
      int lineOffset = 0;
      int compare;

      while (true) {
        int labelByte;
        if (expectDot != 0) {
          // Match dot.
          labelByte = 46;
          expectDot = 0;
        } else {
          byte b = labels[currentLabel][labelOffset];
          labelByte = b & 0xff;
        }

        byte b = bytes[start + lineOffset];
        // Bytes are compared as unsigned values, so the table must be sorted by unsigned byte
        // order for the halving to work.
        compare = labelByte - (b & 0xff);
        if (compare != 0) {
          break;
        }

        ++lineOffset;
        ++labelOffset;
        if (lineOffset == lineLength) {
          break;
        }

        if (labels[currentLabel].length != labelOffset) {
          continue;
        }

        if (currentLabel == labels.length - 1) {
          break;
        }

        ++currentLabel;
        // The offset is set to -1 because the dot match increments it back to 0 at the first byte
        // of the next label.
        labelOffset = -1;
        expectDot = 1;
      }

      // A positive difference means the key sorts after this line, so the search moves past its
      // newline. A negative one falls through to high = mid.
      if (compare >= 0) {
        if (compare > 0) {
          low = end + 1;
          continue;
        }

        // With an equal prefix, the remaining lengths decide the result. For labels {"b","c"}
        // against the line "b.c", both remainders are 0, so the line is returned.
        int lineRemaining = lineLength - lineOffset;
        int labelRemaining = labels[currentLabel].length - labelOffset;
        ++currentLabel;
        int labelCount = labels.length;
        for (; currentLabel < labelCount; ++currentLabel) {
          labelRemaining += labels[currentLabel].length;
        }

        // If more key bytes remain, the key sorts after the line. If fewer remain, it sorts before
        // and drops to high = mid. If they are equal, it is a match.
        if (labelRemaining >= lineRemaining) {
          if (labelRemaining <= lineRemaining) {
            return new String(bytes, start, lineLength, StandardCharsets.UTF_8);
          }
          low = end + 1;
          continue;
        }
      }

      // mid is the newline before this line (or -1), so the next window ends just before the
      // rejected line.
      high = mid;
    }

    // null signals that no line equals the dotted key.
    return null;
  }

  /**
   * Each pair of characters becomes one byte, with the first digit shifted into the upper four
   * bits. Digits 1 and 15 give 16 + 15 = 31.
   */
  public static ImmutableBytes deserialize(String str) {

    // Odd lengths are rejected through Intrinsics.throwIllegalArgument.
    if (str.length() % 2 != 0) {
      Intrinsics.throwIllegalArgument("Unexpected hex string: ".concat(str));
      return null;
    } else {
      int len = str.length() / 2;
      byte[] bytes = new byte[len];

      for (int i = 0; i < len; i += 1) {
        int highDigit = HexDigits.decode(str.charAt(i * 2)) << 4;
        int lowDigit = HexDigits.decode(str.charAt(i * 2 + 1));
        bytes[i] = (byte) (highDigit + lowDigit);
      }

      return new ImmutableBytes(bytes);
    }
  }

  /**
   * The source string is stored in utf8 alongside its encoded bytes.
   */
  public static ImmutableBytes toByteString(String str) {
    byte[] data = str.getBytes(Charsets.UTF_8);
    ImmutableBytes byteString = new ImmutableBytes(data);
    byteString.utf8 = str;
    return byteString;
  }

  @Override
  public void onDiagnostic() {
    switch (kind) {
      case 2:
        break;
      default:
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        break;
    }
  }

  @Override
  public void onResult(int code, Object data) {
    switch (kind) {
      case 2:
        break;
      default:
        {
          String message;
          switch (code) {
            case 1:
              message = "RESULT_INSTALL_SUCCESS";
              break;
            case 2:
              message = "RESULT_ALREADY_INSTALLED";
              break;
            case 3:
              message = "RESULT_UNSUPPORTED_ART_VERSION";
              break;
            case 4:
              message = "RESULT_NOT_WRITABLE";
              break;
            case 5:
              message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
              break;
            case 6:
              message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
              break;
            case 7:
              message = "RESULT_IO_EXCEPTION";
              break;
            case 8:
              message = "RESULT_PARSE_EXCEPTION";
              break;
            case 10:
              message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
              break;
            case 11:
              message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
              break;
            default:
              // Codes without a name, such as 9, log an empty message.
              message = "";
              break;
          }
          // Codes 6 to 8 are failures and carry a throwable.
          if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
            break;
          }
          // For the failure codes, data must be a Throwable, or the cast throws.
          Log.e("ProfileInstaller", message, (Throwable) data);
          break;
        }
    }
  }

  @Override
  public void onAdFailedToLoad(AdLoadError adError) {
    Log.e("Wolf and Sheep", "Banner ad failed to load: " + adError);
  }

  @Override
  public void onAdLoaded(Object ad) {
    ((LoadedBannerAd) ad).setAdEventCallback(new AdEventCallbackImpl(29));
  }
}
