package com.example.hsoundmeter;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import topapp.soundmeter.meter.R;

/**
 * The start. Robolectric hosts the app: ActivityMain goes through create, start and resume, the
 * microphone plays the 16-bit PCM samples of a WAV file, and the dB text and the loudness line
 * marked in red are printed about once a second of audio.
 *
 * mvn -q test-compile exec:exec -Dwav=FILE.wav
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * The file name becomes the wav property read by run(). The exit code is 0 only when the run
	 * passes.
	 */
	public static void main(String[] args) {
		System.setProperty("wav", args[0]);
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(System.getProperty("wav"))))
				.order(ByteOrder.LITTLE_ENDIAN);
		// These are used when the file has no fmt chunk.
		int channels = 1, rate = 44100;
		short[] samples = new short[0];
		// RIFF chunks start after the 12-byte header. Each chunk has an 8-byte id and size, with
		// its body padded to an even length, so a 17-byte body puts the next chunk 26 bytes on.
		for (int at = 12; at + 8 <= wav.limit(); at += 8 + ((wav.getInt(at + 4) + 1) & ~1)) {
			int id = wav.getInt(at), body = at + 8;
			if (id == 0x20746d66) { // "fmt "
				// In fmt, the channels are at +2, the rate at +4 and the bits per sample at +14.
				channels = wav.getShort(body + 2);
				rate = wav.getInt(body + 4);
				if (wav.getShort(body + 14) != 16)
					throw new IllegalArgumentException("not 16-bit PCM");
			} else if (id == 0x61746164) { // "data", first channel only
				// The size is cut to the bytes actually present, then split into 2-byte samples
				// per channel. For example, 88200 bytes of stereo give 22050 samples, each taken
				// from the first channel of an interleaved frame.
				samples = new short[Math.min(wav.getInt(at + 4), wav.limit() - body) / 2 / channels];
				for (int i = 0; i < samples.length; i++)
					samples[i] = wav.getShort(body + 2 * i * channels);
			}
		}

		MicrophoneFeed microphone = new MicrophoneFeed();
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).create().start().resume().get();
		TextView dB = (TextView) activity.findViewById(R.id.textViewDBVal);
		TextView categ = (TextView) activity.findViewById(R.id.textViewDBCateg);
		int red = activity.getResources().getColor(R.color.red);
		// One frame is a tenth of a second, so 4410 samples at 44.1 kHz.
		int frame = rate / 10;
		for (int start = 0; start < samples.length; start += frame) {
			int end = Math.min(start + frame, samples.length);
			microphone.play(Arrays.copyOfRange(samples, start, end));
			// Prints after every tenth frame, about once a second of audio, and after the last
			// frame.
			if ((start / frame) % 10 == 9 || end == samples.length)
				System.out.printf("%5.1f s  %-7s  red: %s%n", end / (float) rate, dB.getText(),
						marked((Spanned) categ.getText(), red));
		}
	}

	/** The line of the text that a span of the colour marks. */
	static String marked(Spanned text, int color) {
		// The first span of that colour wins. Text without one gives "".
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
			if (span.getForegroundColor() == color)
				return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
		return "";
	}
}
